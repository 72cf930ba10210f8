/*
 * Drives the gcp callout through a MessageContext: each case stores a JSON string under
 * private.encryptedVar and the wanted project p2 under gcpID, calls execute with a null execution
 * context, then checks the variables left behind. The helper run asserts ssoId and returns the
 * result for further checks.
 */
package brirorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.apigee.flow.execution.Action;
import com.apigee.flow.execution.ExecutionResult;
import com.apigee.flow.message.MessageContext;
import org.junit.Test;

public class gcpTest {
    /**
     * JUnit makes a new instance for each test, so only the runs inside one test share these
     * variables.
     */
    private final MessageContext message = new MessageContext();

    private static String entry(String project, String id) {
        return "{\"GCPPROJECT\":\"" + project + "\",\"DETAIL\":{\"ID\":\"" + id + "\",\"PWD\":\"pw\",\"IMPERSONATIONURL\":\"url\"}}";
    }

    private ExecutionResult run(String json, String expectedSsoId) {
        message.setVariable("private.encryptedVar", json);
        message.setVariable("gcpID", "p2");
        ExecutionResult result = new gcp().execute(message, null);
        assertEquals(expectedSsoId, message.getVariable("ssoId"));
        return result;
    }

    @Test
    public void setsTheCredentialsOfTheMatchingProject() {
        assertSame(ExecutionResult.SUCCESS, run("{\"SSOWIF\":[" + entry("p1", "a") + "," + entry("p2", "b") + "]}", "b"));
        assertEquals("pw", message.getVariable("ssoPwd"));
        assertEquals("url", message.getVariable("impUrl"));
    }

    @Test
    public void matchWithoutDetailNoMatchAndNoArray() {
        // The first p2 element has no DETAIL, so ssoId must come from the second; the next runs
        // expect an empty string when no project matches and NA when SSOWIF is absent.
        run("{\"SSOWIF\":[{\"GCPPROJECT\":\"p2\"}," + entry("p2", "c") + "]}", "c");
        run("{\"SSOWIF\":[" + entry("p1", "a") + "]}", "");
        run("{}", "NA");
        assertEquals("NA", message.getVariable("impUrl"));
    }

    @Test
    public void missingInputAborts() {
        ExecutionResult result = run(null, null);
        assertEquals(Action.ABORT, result.getAction());
        assertEquals("Callout failed", result.getErrorResponse());
        assertEquals("java.lang.Exception", result.getErrorResponseHeaders().get("ExceptionClass"));
        assertEquals("jsonString is null", message.getVariable("JAVA_ERROR"));
    }
}
