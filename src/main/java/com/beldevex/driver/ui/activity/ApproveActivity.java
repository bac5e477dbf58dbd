/*
 * Hosts ApproveActivityFragment and picks which factory to use from the launching intent. When
 * EXTRAS_PHONE is present, the fragment gets the token and phone. Otherwise, when EXTRAS_DRIVER is
 * present, it gets the reason and the parceled DriverBean. With neither extra, no fragment is
 * added.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;

public class ApproveActivity extends BaseActivity {

    public static final String EXTRAS_TOKEN = "extras_token";
    public static final String EXTRAS_PHONE = "extras_phone";

    public static final String EXTRAS_REASON = "extras_reason";
    public static final String EXTRAS_DRIVER = "extras_driver";

    String token;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_approve);

        // The token is optional; when it is absent, the fragment is built with a null token.
        if(getIntent().hasExtra(EXTRAS_TOKEN)){
            token = getIntent().getExtras().getString(EXTRAS_TOKEN);
        }

        // The phone extra wins if both the phone and driver extras are present.
        if(getIntent().hasExtra(EXTRAS_PHONE)){
            phone = getIntent().getExtras().getString(EXTRAS_PHONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, ApproveActivityFragment.newInstance(token,phone))
                    .commit();
        }else if(getIntent().hasExtra(EXTRAS_DRIVER)) {
            DriverBean bean = getIntent().getParcelableExtra(EXTRAS_DRIVER);
            String reason = getIntent().getExtras().getString(EXTRAS_REASON);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment,ApproveActivityFragment.newInstance(reason,bean))
                    .commit();
        }
    }
}
