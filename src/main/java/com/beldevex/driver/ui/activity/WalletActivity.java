/*
 * Shows the logged-in driver's wallet: the available balance, the amount still settling and the
 * total withdrawn, all fetched through WalletRequest using the user's level. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. While registered, a
 * WithDrawApplySuccessEvent triggers the same load again, so the figures refresh after a
 * withdrawal application. Clicks route by the loaded wallet: balance details, the settling list,
 * or the withdrawal history. The withdraw button first fetches the bound bank cards, then opens
 * either the confirm screen with the first card or the add-card screen.
 */
package com.beldevex.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.bean.WalletBean;
import com.beldevex.driver.event.WithDrawApplySuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.http.request.WalletRequest;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class WalletActivity extends BaseHeadActivity implements View.OnClickListener
{
    /**
     * Intent extra keys read by ConfirmWithDrawActivity: one holds the chosen bank card and the
     * other the current wallet.
     */
    public static String EXTRA_BANK_BEAN = "extra_bank_bean";
    public static String EXTRA_WALLET_BEAN = "extra_wallet_bean";

    private LinearLayout topPanel;
    private Button closingButton, totalClosedButton, withdrawButton;
    private TextView moneyView;

    /**
     * Last successfully parsed wallet. It stays null until the first load succeeds and keeps its
     * previous value when a load fails; every click branch that needs it checks for null.
     */
    private WalletBean wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        showTitle(R.string.title_activity_my_money_bag);

        // Registered before the first load so any later withdraw-success event reaches
        // onEventMainThread; the matching unregister in onDestroy stops events reaching a finished
        // activity.
        EventBus.getDefault().register(this);
        showBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The layout must be set before initViews, because findViewById only finds views in the
        // content view.
        setContentView(R.layout.activity_my_money_bag);

        initViews();
        loadWalletInfo();
    }


    /**
     * EventBus finds this handler by its method name and delivers the event on the main thread, so
     * the reload and the view updates it causes run on the UI thread.
     */
    public void onEventMainThread(WithDrawApplySuccessEvent event)
    {
        loadWalletInfo();
    }


    private void loadWalletInfo()
    {
        // With no logged-in user no request is sent and the views keep their layout text, but the
        // click listeners below are still attached.
        DriverBean user = AccountHelper.getUser();
        if (user != null)
        {
            addApiCall(WalletRequest.getWalletInfo(mContext, user.getLevel(), new ApiCallBack()
            {
                @Override
                public void onSuccess(JSONObject object, String msg) throws Exception
                {
                    // The whole response object is parsed, and the field is replaced, so the click
                    // handlers see the newest figures.
                    wallet = GsonConverUtil.jsonToBean(object.toString(), WalletBean.class);
                    showWallet(wallet);
                }

                // Failure is ignored: no message is shown and the wallet keeps its last value
                // (null on a first load, so the clicks show the no-balance toast).
                @Override
                public void onFail(int code, String message, JSONObject errorObject) throws Exception
                {

                }

            }));
        }

        // Listeners are attached on every load, including event-driven reloads; each call replaces
        // the same listener, so clicks are not doubled.
        topPanel.setOnClickListener(this);
        closingButton.setOnClickListener(this);
        totalClosedButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }


    private void showWallet(WalletBean bean)
    {
        // Two decimal places, e.g. a balance of 12.5 shows as "12.50"; the two buttons put their
        // label on the first line and the amount on the second.
        moneyView.setText(String.format("%.2f", bean.getMoney()));
        closingButton.setText(String.format("结算中\n%.2f", bean.getSettling()));
        totalClosedButton.setText(String.format("累计提现\n%.2f", bean.getWithdraw()));
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViews()
    {
        topPanel = (LinearLayout)findViewById(R.id.topPanel);
        moneyView = (TextView)findViewById(R.id.money);
        closingButton = (Button)findViewById(R.id.closing);
        totalClosedButton = (Button)findViewById(R.id.total_closed);
        withdrawButton = (Button)findViewById(R.id.withdraw);
    }


    @Override
    public void onClick(View v)
    {
        // Views are matched by reference against the fields set in initViews.
        if (v == topPanel)
        {
            // Only a positive balance opens the details; a zero balance or a wallet that never
            // loaded shows a toast instead.
            if (wallet != null && wallet.getMoney() > 0)
            {
                startActivity(new Intent(mContext, SettledDetailActivity.class));
            }
            else
            {
                ToastHelper.ShowToast("当前无可提现金额", mContext);
            }
        }
        else if (v == closingButton)
        {
            // The settling list is passed as a Gson JSON string, which SettLingListActivity must
            // parse back; with no list the click does nothing.
            if (wallet != null && wallet.getSettlingList() != null)
            {
                Intent intent = new Intent(mContext, SettLingListActivity.class);
                intent.putExtra(SettLingListActivity.EXTRA_BEAN_LIST, new Gson().toJson(wallet.getSettlingList()));
                startActivity(intent);
            }
        }
        else if (v == totalClosedButton)
        {
            startActivity(new Intent(mContext, WithDrawListActivity.class));
        }
        else if (v == withdrawButton)
        {
            if (wallet != null && wallet.getMoney() > 0)
            {
                // The bound cards are fetched on every press rather than cached, so a card added
                // on AddBankCardActivity is found on the next press.
                addApiCall(InComeRequest.getBankList(mContext, new ApiCallBack()
                {
                    @Override
                    public void onSuccess(JSONObject object, String msg) throws Exception
                    {
                        List<BankCardBean> bankCardBeans = GsonConverUtil.jsonToBeanList(object.getString("info"), BankCardBean.class);
                        if (bankCardBeans != null && bankCardBeans.size() > 0)//已存在绑定银行卡
                        {
                            // Re-checked because the callback runs later than the balance check
                            // above.
                            if (wallet != null)
                            {
                                Intent intent = new Intent(mContext, ConfirmWithDrawActivity.class);
                                // Only the first card in the returned "info" list is offered for
                                // the withdrawal.
                                intent.putExtra(EXTRA_BANK_BEAN, bankCardBeans.get(0));
                                intent.putExtra(EXTRA_WALLET_BEAN, wallet);
                                startActivity(intent);
                            }
                        }
                        else                 //不存在绑定银行卡
                        {
                            Intent intent = new Intent(mContext, AddBankCardActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, JSONObject errorObject) throws Exception
                    {
                        // The server's failure message is shown as it is.
                        ToastHelper.ShowToast(message, mContext);
                    }

                }));
            }
            else
            {
                ToastHelper.ShowToast("当前无可提现金额", mContext);
            }
        }
    }




}
