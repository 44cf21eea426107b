/*
 * Wraps a value array in an option header with id 241 at creation; there is no Build step, so
 * optionHeader can be serialized directly through its Bytes method.
 */
package com.syvazo.dssupport.msctlib.msct;

public class Proxy {
    public OptionHeader optionHeader;

    public static Proxy NewProxy(int[] proxyValue) {
        Proxy proxy = new Proxy();
        proxy.optionHeader = new OptionHeader();
        proxy.optionHeader.Values = proxyValue;
        proxy.optionHeader.HeaderID = 241;
        return proxy;
    }
}
