/*
 * Yes-or-no test on a view; newViewFilter builds one that is backed by a named handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public interface ViewFilter {

    boolean accept(View view);

}
