/*
 * Holds every message the app's JavaMail code sends in one static queue. RatingAndSurveyTest
 * empties the queue before each test and polls it after a submit.
 */
package com.main.amihear.ui.activities.survey;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

/** The "smtp" transport of the tests (META-INF/javamail.providers): like a server with login, it refuses a connect without a user and a password; keeps each message it is given. */
public class MailCatcher extends Transport {
    /**
     * The field is static so the transport instance JavaMail creates and the test see the same
     * queue. A blocking queue lets the reader wait for mail sent on another thread.
     */
    static final BlockingQueue<Message> sent = new LinkedBlockingQueue<>();

    public MailCatcher(Session session, URLName url) {
        super(session, url);
    }

    @Override
    protected boolean protocolConnect(String host, int port, String user, String password) {
        return user != null && password != null;
    }

    @Override
    public void sendMessage(Message message, Address[] addresses) {
        sent.add(message);
    }
}
