// Stand-in for the fusion billing SDK's purchase callback; resultCode 1 is paid.
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnPurchaseListener
{

    void setOnListener(int resultCode, HashMap result);

}
