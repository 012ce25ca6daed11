package com.jaldelin.dalvivo.alipay;

/**
 * 支付宝支付结果：解析 "resultStatus={9000};memo={...};result={...}" 格式的返回串
 */
public class AlipayResult {
    private String rawResult;
    private String resultStatus;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Each pair is key={value}; a value ends at the "}" that a ";" or the string's end follows.
     * Without a resultStatus pair the status stays null.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        for (String pair : rawResult.split("\\};")) {
            if (pair.startsWith("resultStatus={")) {
                String value = pair.substring("resultStatus={".length());
                resultStatus = value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
