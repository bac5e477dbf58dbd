/*
 * Lets a driver withdraw a week's transferable income to one of their bank cards. onCreate reads
 * the income bean, binds the views, shows the amount and requests the bank list. It also registers
 * with EventBus, so cards added or unbound elsewhere update the list in place. Each card is drawn
 * as one child of bankArea, and selectedIndex ties an entry in bankCards to its child.
 * renderBankCards rebuilds everything and clears the selection, so callers that want to keep a
 * selection save it first and reapply it. Submitting sends the week and the selected card's _id.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.event.AddBankCardSuccessEvent;
import com.beldevex.driver.event.UnBindBankCardSuccessEvent;
import com.beldevex.driver.http.request.InComeRequest;
import com.beldevex.driver.utils.StringUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.WithDrawApplyBackListener;
import unnamed.WithDrawApplyBankCardCallback;
import unnamed.WithDrawApplyOptionListener;
import unnamed.WithDrawApplyCardDetailListener;
import unnamed.WithDrawApplySubmitCallback;

public class WithDrawApplyActivity extends BaseHeadActivity implements View.OnClickListener {
    private WeekInComeListBean incomeBean;
    private TextView moneyView;
    private List<BankCardBean> bankCards;
    private LinearLayout bankArea;
    private TextView addBankView;
    private Button submitButton;
    /**
     * -1 means no card is selected. Otherwise it indexes both bankCards and the children of
     * bankArea, which renderBankCards keeps in the same order.
     */
    private int selectedIndex = -1;

    /**
     * Static bridges that reach the private list, selection and render methods. setBankCards
     * replaces the list without redrawing, so renderBankCardsFor has to follow it.
     */
    public static List setBankCards(WithDrawApplyActivity activity, List list) {
        activity.bankCards = list;
        return activity.bankCards;
    }

    public static void renderBankCardsFor(WithDrawApplyActivity activity) {
        activity.renderBankCards();
    }

    public static void selectBankCardFor(WithDrawApplyActivity activity, int index) {
        activity.selectBankCard(index);
    }

    public static List getBankCards(WithDrawApplyActivity activity) {
        return activity.bankCards;
    }

    public static WeekInComeListBean getIncomeBean(WithDrawApplyActivity activity) {
        return activity.incomeBean;
    }

    public static int getSelectedIndex(WithDrawApplyActivity activity) {
        return activity.selectedIndex;
    }

    /**
     * Starts this screen with the income bean under the "bean" key that onCreate reads.
     */
    public static void open(Context context, WeekInComeListBean bean) {
        Intent intent = new Intent(context, WithDrawApplyActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_attempt_with_draw);
        incomeBean = getIntent().getExtras().getParcelable("bean");
        bindViews();
        setupScreen();
        // Paired with unregister in onDestroy; the onEventMainThread methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * renderBankCards resets selectedIndex to -1, so the old selection is saved first and reapplied. The
     * new card is appended at the end, so earlier indices stay valid.
     */
    public void onEventMainThread(AddBankCardSuccessEvent event) {
        // bankCards stays null until setBankCards runs, so the first added card may have to create
        // the list.
        if (bankCards == null)
            bankCards = new ArrayList<>();
        bankCards.add(event.bankCardBean);
        int index = -1;
        if (selectedIndex >= 0)
            index = selectedIndex;
        renderBankCards();
        if (index >= 0 && index < bankCards.size())
            selectBankCard(index);
    }

    /**
     * Removes the card with the matching _id and shifts selectedIndex so it follows the same card.
     * For example, with cards A, B and C and C selected at 2, unbinding A at 0 moves the selection
     * to 1, which is still C. Unbinding C itself clears the selection. Only the first match is
     * removed, and an _id with no match changes nothing.
     */
    public void onEventMainThread(UnBindBankCardSuccessEvent event) {
        if (bankCards != null) {
            for (int i = 0; i < bankCards.size(); i++) {
                if (bankCards.get(i)._id.equals(event.bankCardBean._id)) {
                    if (selectedIndex == i)
                        selectedIndex = -1;
                    else if (selectedIndex > i)
                        selectedIndex = selectedIndex - 1;
                    bankCards.remove(i);
                    // renderBankCards clears the selection, so the adjusted one is reapplied.
                    int index = selectedIndex;
                    renderBankCards();
                    if (index >= 0)
                        selectBankCard(index);
                    return;
                }
            }
        }
    }

    private void setupScreen() {
        showTitle("提现");
        showBackButton(new WithDrawApplyBackListener(this));
        // The prefix before the ￥ sign is six characters, so the orange span from index 6 to the
        // end covers the sign and the formatted amount.
        String text = String.format("可提现金额 ￥%s", StringUtil.formatNumber(incomeBean.transferBill));
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange)), 6, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyView.setText(span);
        showLoading();
        // The bank list arrives through WithDrawApplyBankCardCallback, which holds this activity.
        addApiCall(InComeRequest.getBankList(mContext, new WithDrawApplyBankCardCallback(this)));
    }

    private void renderBankCards() {
        // Child views are added in list order, so child i matches card i; a null or empty list
        // hides the area.
        bankArea.removeAllViews();
        // The new views are all unchecked, so the old index no longer matches a checked box and is
        // dropped.
        selectedIndex = -1;
        if (bankCards != null && bankCards.size() > 0) {
            bankArea.setVisibility(View.VISIBLE);
            for (int i = 0; i < bankCards.size(); i++) {
                bankArea.addView(createBankCardView(bankCards.get(i), i));
            }
        } else {
            bankArea.setVisibility(View.GONE);
        }
    }

    private View createBankCardView(BankCardBean bean, int index) {
        // Inflated without a parent; renderBankCards adds it to bankArea.
        View item = getLayoutInflater().inflate(R.layout.item_list_bank_card, null);
        CheckBox checkBox = (CheckBox) item.findViewById(R.id.checkbox);
        ImageView icon = (ImageView) item.findViewById(R.id.icon);
        TextView bankName = (TextView) item.findViewById(R.id.bankName);
        TextView cardInfo = (TextView) item.findViewById(R.id.cardInfo);
        ImageButton edit = (ImageButton) item.findViewById(R.id.edit);
        LinearLayout itemArea = (LinearLayout) item.findViewById(R.id.itemArea);
        int resId;
        // Picks the icon by exact bank name. Two names share one icon, and any name not listed
        // gets ic_bank_empty.
        switch (bean.bank) {
            case "中国建设银行":
                resId = R.drawable.ic_bank_jh;
                break;
            case "中国农业银行":
                resId = R.drawable.ic_bank_ny;
                break;
            case "中国银行":
                resId = R.drawable.ic_bank_zhongh;
                break;
            case "中国工商银行":
                resId = R.drawable.ic_bank_gh;
                break;
            case "交通银行":
                resId = R.drawable.ic_bank_jt;
                break;
            case "招商银行":
                resId = R.drawable.ic_bank_zhaoh;
                break;
            case "中国邮政储蓄银行":
                resId = R.drawable.ic_bank_yz;
                break;
            case "中国光大银行":
                resId = R.drawable.ic_bank_guangda;
                break;
            case "广发银行":
                resId = R.drawable.ic_bank_guangfa;
                break;
            case "中国民生银行":
                resId = R.drawable.ic_bank_mingsheng;
                break;
            case "广东南粤银行":
                resId = R.drawable.ic_bank_nanyue;
                break;
            case "农村信用社":
                resId = R.drawable.ic_bank_nongchun;
                break;
            case "中国农商银行":
                resId = R.drawable.ic_bank_nongshang;
                break;
            case "平安银行":
            case "中国平安银行":
                resId = R.drawable.ic_bank_pingan;
                break;
            case "中信银行":
                resId = R.drawable.ic_bank_zhongxing;
                break;
            default:
                resId = R.drawable.ic_bank_empty;
        }
        icon.setImageResource(resId);
        bankName.setText(bean.name);
        // Shows at most the last four characters. For example, card "12345678" gives "尾号 5678",
        // while a card of four or fewer characters is shown whole.
        if (bean.card.length() > 4) {
            cardInfo.setText(String.format("尾号 %s", bean.card.substring(bean.card.length() - 4, bean.card.length())));
        } else {
            cardInfo.setText(String.format("尾号 %s", bean.card));
        }
        // The row and the checkbox share one selection listener bound to this index, and edit gets
        // its own listener with the same index. Indices are fixed when the views are created,
        // which is why every change to bankCards re-renders.
        itemArea.setOnClickListener(new WithDrawApplyOptionListener(this, index));
        checkBox.setOnClickListener(new WithDrawApplyOptionListener(this, index));
        edit.setOnClickListener(new WithDrawApplyCardDetailListener(this, index));
        return item;
    }

    private void selectBankCard(int index) {
        // Unchecks the previous child only if its index is still within bankCards, then checks the
        // new one. index must be a current child of bankArea.
        if (selectedIndex >= 0 && selectedIndex < bankCards.size()) {
            View view = bankArea.getChildAt(selectedIndex);
            CheckBox prevCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            prevCheckBox.setChecked(false);
        }
        selectedIndex = index;
        View view = bankArea.getChildAt(index);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton)
            submitWithdraw();
        else if (v == addBankView)
            startActivity(new Intent(mContext, AddBankCardActivity.class));
    }

    private void submitWithdraw() {
        // -1 means no card is chosen, so a toast asks for one and no request is sent.
        if (selectedIndex < 0) {
            ToastHelper.ShowToast("请选择银行卡", mContext);
        } else {
            BankCardBean bankCardBean = bankCards.get(selectedIndex);
            showProgressDialog();
            // Sends the income bean's week and the chosen card's _id; WithDrawApplySubmitCallback
            // receives the outcome.
            addApiCall(InComeRequest.applyWithDraw(mContext, incomeBean.week, bankCardBean._id, new WithDrawApplySubmitCallback(this)));
        }
    }

    private void bindViews() {
        moneyView = (TextView) findViewById(R.id.money);
        bankArea = (LinearLayout) findViewById(R.id.bankArea);
        addBankView = (TextView) findViewById(R.id.addBank);
        submitButton = (Button) findViewById(R.id.submit);
        // The activity listens to both submit and add-bank, and onClick tells them apart by view
        // identity.
        submitButton.setOnClickListener(this);
        addBankView.setOnClickListener(this);
    }
}
