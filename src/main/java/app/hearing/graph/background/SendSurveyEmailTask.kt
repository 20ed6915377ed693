/*
 * Emails the user's survey answers from a Runnable, with the same SMTP setup as the rating task
 * and a SurveyAuthenticator for the credentials. The body joins the survey email with the answers
 * on what the app is used for, its main benefit and how to improve it; each defaults to empty
 * text. Unlike the rating task there is no completion callback, and a MessagingException is only
 * printed.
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

class SendSurveyEmailTask(private val activity: Activity) : Runnable {
    override fun run() {
        try {
            val properties = System.getProperties()
            properties["mail.smtp.host"] = "smtp.gmail.com"
            properties["mail.smtp.socketFactory.port"] = "465"
            properties["mail.smtp.socketFactory.class"] = "javax.net.ssl.SSLSocketFactory"
            properties["mail.smtp.auth"] = "true"
            properties["mail.smtp.port"] = "465"
            // Both the sender address and the login come from this one map, under the keys
            // "smtp_un" and "smtp_pw".
            val secrets = AudioEngine.densdent()
            val auth = SurveyAuthenticator(secrets)
            val session = Session.getInstance(properties, auth)
            val message = MimeMessage(session)
            message.setFrom(InternetAddress(secrets["smtp_un"]))
            val to = arrayOf<Address?>(InternetAddress("contact@vendor.example"))
            message.setRecipients(Message.RecipientType.TO, to)
            message.setSubject("Received a survey", null)
            val preferences = (activity.application as MainApp).preferences
            // Each missing answer appears as an empty value after its label, e.g. "Main Benefit:
            // ".
            val body = "Email: " + preferences.getString(activity.getString(R.string.pSurveyEmail), "") +
                    "\n\n What you use app for: " + preferences.getString(activity.getString(R.string.pSurveyWhatDoYouUseAmiHearForAnswer), "") +
                    "\n\n Main Benefit: " + preferences.getString(activity.getString(R.string.pSurveyMainBenefitAnswer), "") +
                    "\n\n Improve: " + preferences.getString(activity.getString(R.string.pSurveyHowToImproveAnswer), "")
            message.setText(body, null, "plain")
            // Transport.send connects, authenticates through the session's authenticator and sends
            // in one blocking call, so run must execute off the Android main thread.
            Transport.send(message)
        } catch (e: MessagingException) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the SMTP session in with the user and password of the credential map.
     */
    class SurveyAuthenticator internal constructor(private val map: HashMap<String, String>) : Authenticator() {
        override fun getPasswordAuthentication() = PasswordAuthentication(map["smtp_un"], map["smtp_pw"])
    }
}
