// Stand-in for the NetEase IM SDK's internal response annotation (com.netease.nimlib.protocol.response): the service
// and command ids a response class decodes.
package com.netease.nimlib.protocol.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProtocolSpec {
    int service();

    String[] commands();
}
