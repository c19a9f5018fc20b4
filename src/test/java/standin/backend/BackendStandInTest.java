package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in on its own (no app): the start and log-in endpoints. */
public class BackendStandInTest {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private BackendStandIn backend;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws IOException {
        backend = new BackendStandIn(new PrintStream(log, true));
        backend.listen(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private JsonObject call(String method, String url, String body, String authorization) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json");
        if (authorization != null) {
            request.header("authorization", authorization);
        }
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
        json.addProperty("httpStatus", response.statusCode());
        return json;
    }

    @Test
    public void appConfigPointsEveryBaseUrlBackAtTheServer() throws Exception {
        JsonObject reply = call("GET", backend.baseUrl() + "Consumer/appConfig", null, null);
        assertTrue(reply.get("success").getAsBoolean());
        JsonObject country = reply.getAsJsonObject("data").getAsJsonArray("countryDatalist").get(0).getAsJsonObject();
        JsonObject baseUrls = country.getAsJsonObject("baseUrls");
        assertEquals(backend.baseUrl(), baseUrls.get("core").getAsString());
        for (String key : new String[] {"consumer", "tradein", "docService", "auth"}) {
            assertTrue(key, baseUrls.get(key).getAsString().startsWith(backend.baseUrl()));
        }
        assertTrue(backend.saw("Consumer/appConfig"));
    }

    @Test
    public void unknownEndpointIsRefused() throws Exception {
        JsonObject reply = call("POST", backend.baseUrl() + "Consumer/nothingHere", "{}", null);
        assertEquals(404, reply.get("httpStatus").getAsInt());
        assertFalse(reply.get("success").getAsBoolean());
    }

    @Test
    public void otpIsSentAsAnSmsAndOnlyThatCodeSignsIn() throws Exception {
        String cs = backend.serviceUrl(BackendStandIn.CONSUMER_SERVICE);
        String contact = "{\"mobileNo\":\"9876543210\",\"phoneCode\":\"+91\"";
        assertTrue(call("POST", cs + "Consumer/requestOTP", contact + "}", null).get("success").getAsBoolean());

        String sms = backend.outbox().get(0);
        assertTrue(log.toString().contains(sms));
        Matcher code = Pattern.compile("\\[sms\\] to \\+91 9876543210 : (\\d{6}) ").matcher(sms);
        assertTrue(sms, code.find());
        String otp = code.group(1);
        String wrong = otp.equals("000000") ? "111111" : "000000";

        JsonObject refused = call("POST", cs + "consumer/verifyOTPAndCreateConsumer", contact + ",\"OTP\":\"" + wrong + "\"}", null);
        assertFalse(refused.get("success").getAsBoolean());

        JsonObject auth = call("POST", cs + "consumer/verifyOTPAndCreateConsumer", contact + ",\"OTP\":\"" + otp + "\"}", null);
        assertTrue(auth.get("success").getAsBoolean());
        JsonObject data = auth.getAsJsonObject("data");
        int consumerId = data.get("ConsumerID").getAsInt();
        String session = data.get("authorization").getAsString();
        assertTrue(data.get("isNew").getAsBoolean());

        // A code is used once.
        assertFalse(call("POST", cs + "consumer/verifyOTPAndCreateConsumer", contact + ",\"OTP\":\"" + otp + "\"}", null)
                .get("success").getAsBoolean());

        assertEquals(401, call("POST", cs + "consumer/fetch", "{\"consumerID\":" + consumerId + "}", null).get("httpStatus").getAsInt());
        JsonObject consumer = call("POST", cs + "consumer/fetch", "{\"consumerID\":" + consumerId + "}", session).getAsJsonObject("data");
        assertEquals("9876543210", consumer.get("mobileNo").getAsString());

        assertTrue(call("POST", backend.baseUrl() + "Consumer/setDeviceToken",
                "{\"DeviceToken\":\"push-1\",\"DeviceType\":\"android\",\"ConsumerID\":" + consumerId + "}", session)
                .get("success").getAsBoolean());
        assertEquals("push-1", backend.pushTokens.get(consumerId));

        // Signing in again with a new code finds the same consumer.
        call("POST", cs + "Consumer/requestOTP", contact + "}", null);
        Matcher again = Pattern.compile(": (\\d{6}) ").matcher(backend.outbox().get(1));
        assertTrue(again.find());
        JsonObject second = call("POST", cs + "consumer/verifyOTPAndCreateConsumer", contact + ",\"OTP\":\"" + again.group(1) + "\"}", null);
        assertEquals(consumerId, second.getAsJsonObject("data").get("ConsumerID").getAsInt());
        assertFalse(second.getAsJsonObject("data").get("isNew").getAsBoolean());
        assertNotEquals(session, second.getAsJsonObject("data").get("authorization").getAsString());
    }

    @Test
    public void legalConfigsFollowTheCountry() throws Exception {
        JsonObject india = call("POST", backend.baseUrl() + "Consumer/getApplicationLegalConfigs",
                "{\"CountryCode\":\"IN\",\"app\":\"kasperskyConsumer\"}", null);
        String codes = india.getAsJsonObject("data").getAsJsonArray("LegalConfigs").toString();
        assertTrue(codes, codes.contains("TNC_AGREEMENT_CONSUMER_APP_OTP") && codes.contains("TNC_GST_CREDIT_NA"));
    }

    @Test
    public void tempConsumerIsKeptPerDevice() throws Exception {
        String body = "{\"DeviceType\":\"android\",\"FirstRegisteredFrom\":\"kasperskyConsumer\",\"identifier\":\"device-1\"}";
        JsonObject first = call("POST", backend.baseUrl() + "TempConsumer/initialize", body, null).getAsJsonObject("data");
        JsonObject second = call("POST", backend.baseUrl() + "TempConsumer/initialize", body, null).getAsJsonObject("data");
        assertEquals(first.get("TempConsumerID").getAsInt(), second.get("TempConsumerID").getAsInt());
        assertFalse(first.get("tempAuth").getAsString().isEmpty());
    }
}
