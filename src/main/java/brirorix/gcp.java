/*
 * Runs as an Apigee Java callout that reads a JSON document from the flow variable
 * private.encryptedVar and picks the credentials for the project named in gcpID. It looks for that
 * project among the entries of the SSOWIF array. It writes the result to the flow variables ssoId,
 * ssoPwd and impUrl. Any exception aborts the flow and records the error in flow variables.
 */
package brirorix;

import com.apigee.flow.execution.Action;
import com.apigee.flow.execution.ExecutionContext;
import com.apigee.flow.execution.ExecutionResult;
import com.apigee.flow.execution.spi.Execution;
import com.apigee.flow.message.MessageContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class gcp implements Execution {



    @Override
    public ExecutionResult execute(MessageContext messageContext, ExecutionContext executionContext) {
        try {

        String jsonString =  (String) messageContext.getVariable("private.encryptedVar");

        // A null gcpID never equals any project text, so all three outputs stay empty strings.
        String targetId = (String) messageContext.getVariable("gcpID");

         ObjectMapper objectMapper = new ObjectMapper();
        String arrayKey = "SSOWIF";
        String targetKey = "DETAIL";
        // Empty strings are the result when the array exists but nothing matches; "NA" is used
        // only when SSOWIF is absent or not an array.
        String ssoId ="";
        String ssoPwd ="";
        String impUrl ="";


            if (jsonString == null) {throw new Exception("jsonString is null");}
           
            

            JsonNode rootNode = objectMapper.readTree(jsonString);

            JsonNode usersArray = rootNode.get(arrayKey);

            if (usersArray != null && usersArray.isArray()) {

                System.out.println("Names in the array:");
                // This first pass only logs project names; the matching happens in the second
                // pass.
                for (JsonNode userNode : usersArray) {

                    JsonNode nameNode = userNode.get("GCPPROJECT");

                    if (nameNode != null) {
                        System.out.println("- " + nameNode.asText());
                    }
                }

                // Pick the credentials of the entry whose project matches the requested id
                for (JsonNode userNode : usersArray) {


                    JsonNode idNode = userNode.get("GCPPROJECT");
                    if (idNode != null) {
                        System.out.println(idNode.asText());
                    }


                    // asText renders numeric nodes as text, so a project given as 42 matches a
                    // gcpID of "42".
                    if (idNode != null && idNode.asText().equals(targetId)) {

                        System.out.println("MATCHED");

                     
                        JsonNode detailNode = userNode.get(targetKey);
                        // A matching entry without DETAIL does not stop the search, so a later
                        // entry with the same project can still supply the credentials.
                        if (detailNode != null) {
                            // A missing ID, PWD or IMPERSONATIONURL makes get return null, so
                            // asText throws and the catch aborts the flow.
                            ssoId = detailNode.get("ID").asText();
                            ssoPwd = detailNode.get("PWD").asText();
                            impUrl = detailNode.get("IMPERSONATIONURL").asText();
                            break;
                        }
                    }
                }
            }else {
                ssoId ="NA";
                ssoPwd="NA";
                impUrl="NA";

            }

            // All three variables are set on every successful path, even when they are empty.
            messageContext.setVariable("ssoId", ssoId);
            messageContext.setVariable("ssoPwd", ssoPwd);
            messageContext.setVariable("impUrl", impUrl);



            return ExecutionResult.SUCCESS;
        }
        catch(Exception e)
        {
            // Every failure aborts with a fixed error response, as the exception message may quote
            // the secret document; the message goes to JAVA_ERROR.
            ExecutionResult executionResult = new ExecutionResult(false, Action.ABORT);
            executionResult.setErrorResponse("Callout failed");
            executionResult.addErrorResponseHeader("ExceptionClass" , e.getClass().getName());
            messageContext.setVariable("JAVA_ERROR",  e.getMessage());
            messageContext.setVariable("JAVA_STACKTRACE", ExceptionUtils.getStackTrace(e));
            return executionResult;}
    }
}
