// Stand-in for the gateway: runs the callout class named by args[0] over flow variables read from
// standard input as name=value lines, then prints how it ended and the variables named by the rest.
package gateway;

import com.apigee.flow.execution.ExecutionContext;
import com.apigee.flow.execution.ExecutionResult;
import com.apigee.flow.execution.spi.Execution;
import com.apigee.flow.message.MessageContext;
import java.util.Properties;

public class Gateway {
    public static void main(String[] args) throws Exception {
        Execution callout = (Execution) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Properties input = new Properties();
        input.load(System.in);
        MessageContext messageContext = new MessageContext();
        input.forEach((name, value) -> messageContext.setVariable((String) name, value));

        ExecutionResult result = callout.execute(messageContext, new ExecutionContext() {});
        System.out.println(result.isSuccess() ? "SUCCESS" : result.getAction() + " " + result.getErrorResponse()
                + " " + result.getErrorResponseHeaders());
        for (int i = 1; i < args.length; i++) {
            System.out.println(args[i] + "=" + messageContext.getVariable(args[i]));
        }
    }
}
