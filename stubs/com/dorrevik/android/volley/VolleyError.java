// Stand-in for the Dorrevik SDK's VolleyError: it wraps the error that Volley reports.
package com.dorrevik.android.volley;

public class VolleyError extends Exception
{

    public VolleyError(Throwable cause)
    {
        super(cause);
    }

}
