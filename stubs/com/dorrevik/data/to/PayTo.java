// Stand-in for the Dorrevik billing platform's payment order.
package com.dorrevik.data.to;

/**
 * Holds an order's transaction number and pay code, each null until set.
 */
public class PayTo
{

    private String transNo;

    private String dcnPayCode;

    public String getTransNo()
    {
        return transNo;
    }

    public void setTransNo(String transNo)
    {
        this.transNo = transNo;
    }

    public String getDcnPayCode()
    {
        return dcnPayCode;
    }

    public void setDcnPayCode(String dcnPayCode)
    {
        this.dcnPayCode = dcnPayCode;
    }

}
