/*
 * Static entry point that sends every request through one shared RestClient held in a public
 * field.
 */
package net.ixtemex;

import net.ixtemex.model.BaseRequest;
import net.ixtemex.model.HttpResult;

public class RestFacade {

    public static RestClient client = new RestClient();

    public static HttpResult execute(BaseRequest request) throws Exception {
        return client.execute(request);
    }

}
