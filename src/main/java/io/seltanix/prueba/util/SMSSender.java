/*
 * Validates an SMS request and publishes it through Amazon SNS, returning a Respuesta that records
 * the outcome. send checks, in order, the caller's key against the CLAVE_SENDER environment
 * variable, then the phone format, then that the message is not blank, and stops at the first
 * failure with a result text. Only when every check passes is the lazily built SNS client used to
 * publish directly to the phone number.
 */
package io.seltanix.prueba.util;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sns.AmazonSNS;
import com.amazonaws.services.sns.AmazonSNSClientBuilder;
import com.amazonaws.services.sns.model.MessageAttributeValue;
import com.amazonaws.services.sns.model.PublishRequest;
import com.amazonaws.services.sns.model.PublishResult;

import io.seltanix.prueba.modelo.Respuesta;

import java.util.Map;

public class SMSSender {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static SMSSender instance = null;

    /**
     * Built on the first send that passes validation, then reused.
     */
    private AmazonSNS sns = null;

    public static SMSSender getInstance() {

        if (instance == null) {
            instance = new SMSSender();
        }

        return instance;
    }

    private SMSSender() {

    }

    public Respuesta send(String mensajeDado, String telefonoDado, String clave) {
        
        System.out.println(
                "mensajeDado: "
                + mensajeDado
                + " telefonoDado: "
                + telefonoDado
                + " clave: "
                + (clave == null ? null : "****")
                );

        // Starts with exito false, and only a successful publish sets it true, so every early
        // return reports failure.
        Respuesta respuesta = new Respuesta(System.currentTimeMillis(), mensajeDado, telefonoDado, false, "Execution OK");

        String claveSender = System.getenv("CLAVE_SENDER");

        // With no server key configured every request is rejected, and this check also keeps the
        // equals call below from running on null.
        if (claveSender == null || claveSender.trim().length() < 1) {
            System.out.println("claveSender recuperado: " + claveSender);
            respuesta.setResultMsg("Clave Incorrecta");
            return respuesta;
        }

        if (!claveSender.equals(clave)) {
            respuesta.setResultMsg("Clave Incorrecta");
            return respuesta;
        }

        // Requires exactly 13 characters with a leading '+' and only digits after it. For example,
        // "+521234567890" passes, while "521234567890" and "+52123456789" fail.
        if (telefonoDado == null || telefonoDado.length() != "+521234567890".length() || telefonoDado.charAt(0) != '+' || !checaTel(telefonoDado)) {
            respuesta.setResultMsg("Teléfono Incorrecto");
            return respuesta;
        }

        if (mensajeDado == null || mensajeDado.trim().length() < 1) {
            respuesta.setResultMsg("Teléfono Incorrecto");
            return respuesta;
        }

        try {
            if (sns == null) {
                sns = getCred();
            }
            // Publishes straight to the phone number with no SMS attributes, and the SNS message
            // id becomes the result text.
            PublishResult result = sendSMSMessage(sns, mensajeDado, telefonoDado, null);
            respuesta.setExito(true);
            respuesta.setResultMsg(result.getMessageId());
            
            System.out.println(respuesta.toString());
            
            return respuesta;
        } catch (Exception e) {
            // Any failure here, including building the client, is reported by its message with
            // exito still false. If building failed, sns stays null and the next call tries again.
            respuesta.setResultMsg(e.getMessage());
            return respuesta;
        }
    }

    private boolean checaTel(String s) {

        if (s.charAt(0) != '+') {
            return false;
        }

        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds an SNS client using the default profile credentials.
     */
    private AmazonSNS getCred() {
        AWSCredentialsProvider credProv = new ProfileCredentialsProvider();

        AmazonSNSClientBuilder builder = AmazonSNSClientBuilder.standard();
        // When SNS_ENDPOINT is set it replaces the regional endpoint, and us-east-1 is kept as the
        // signing region.
        String endpoint = System.getenv("SNS_ENDPOINT");

        if (endpoint == null) {
            builder.withRegion("us-east-1");
        } else {
            builder.withEndpointConfiguration(new EndpointConfiguration(endpoint, "us-east-1"));
        }

        return builder
                .withCredentials(credProv)
                .build();
    }

    private PublishResult sendSMSMessage(AmazonSNS snsClient, String message,
            String phoneNumber, Map<String, MessageAttributeValue> smsAttributes) {
        return snsClient.publish(new PublishRequest()
                .withMessage(message)
                .withPhoneNumber(phoneNumber)
                .withMessageAttributes(smsAttributes));
    }
}
