/*
 * Emails the user's rating feedback from a Runnable. run sets SMTP properties for SSL on port 465
 * with authentication. It builds a Session whose RatingAuthenticator takes the user and password
 * from the map returned by AudioEngine.densdent. It then sends a plain-text message from that
 * user, built from the stored rating, low-rating reason, improvement suggestion and survey email.
 * The callback runs only after Transport.send returns. A MessagingException is printed and the
 * callback is skipped.
 */
package app.hearing.graph.background

import android.app.Activity
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.audiotool.AudioEngine
import javax.mail.Address
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Authenticator
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage

class SendRatingEmailTask(private val activity: Activity, private val callback: () -> Unit) : Runnable {
    override fun run() {
        try {
            // System.getProperties returns the process-wide property set, so the SMTP keys written
            // here stay set after the task ends.
            val properties = System.getProperties()
            properties["mail.smtp.host"] = "smtp.gmail.com"
            properties["mail.smtp.socketFactory.port"] = "465"
            properties["mail.smtp.socketFactory.class"] = "javax.net.ssl.SSLSocketFactory"
            properties["mail.smtp.auth"] = "true"
            properties["mail.smtp.port"] = "465"
            val secrets = AudioEngine.densdent()
            val auth = RatingAuthenticator(secrets)
            val session = Session.getInstance(properties, auth)
            val message = MimeMessage(session)
            message.setFrom(InternetAddress(secrets["smtp_un"]))
            val to = arrayOf<Address?>(InternetAddress("contact@vendor.example"))
            message.setRecipients(Message.RecipientType.TO, to)
            message.setSubject("Received a survey", null)
            val preferences = (activity.application as MainApp).preferences
            // The rating defaults to 1 when none has been stored.
            val rating = preferences.getFloat(activity.getString(R.string.pRating), 1f)
            val whyLowRating = preferences.getString(activity.getString(R.string.pRatingWhyLowRating), "")
            val howImprove = preferences.getString(activity.getString(R.string.pRatingHowImprove), "")
            val body = "Email: " + preferences.getString(activity.getString(R.string.pSurveyEmail), "") +
                    " Rating: " + rating + "\n\n WhyLowRating: " + whyLowRating + "\n\n Improve: " + howImprove
            // Sent as a text/plain body with no explicit charset.
            message.setText(body, null, "plain")
            Transport.send(message)
            // Runs on whatever thread executed run(), not necessarily the UI thread.
            callback()
        } catch (e: MessagingException) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the SMTP session in with the user and password of the credential map.
     */
    class RatingAuthenticator internal constructor(private val map: HashMap<String, String>) : Authenticator() {
        /**
         * A missing map key gives a null user or password here.
         */
        override fun getPasswordAuthentication() = PasswordAuthentication(map["smtp_un"], map["smtp_pw"])
    }
}
