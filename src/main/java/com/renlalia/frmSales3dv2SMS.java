package com.renlalia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline 3D sales of frmOfflineMain (Globals Dimension 3): frmSales2dv2SMS with the 3D keypad
 * (frmD3Keypad), the 3D code rules of D3Utility and the "!!!3D!!!" offline SMS.
 */
public class frmSales3dv2SMS extends frmSales2dv2SMS {

    @Override
    protected int LayoutId() {
        return R.layout.activity_frm_sales3dv2_sms;
    }

    @Override
    protected Class<?> KeypadForm() {
        return frmD3Keypad.class;
    }

    @Override
    protected int GetQty(String code) {
        return D3Utility.GetQty(code);
    }

    @Override
    protected String GetDesc(String code) {
        return D3Utility.GetDesc(code);
    }

    /** Sales3D's title, "3D". */
    @Override
    protected String TitleText() {
        return "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038";
    }

    @Override
    protected boolean IsMyPeriod(JSONObject p) throws JSONException {
        return p.getInt("d") == 3;
    }
}
