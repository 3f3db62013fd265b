// Stand-in for the fusion billing SDK's init callback.
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnFusionInitListener
{

    void setOnListener(int channel, HashMap info);

}
