/*
 * Collects a vehicle plate as one leading character plus six following characters, each shown in a
 * SquareTextView. Tapping firstCharView goes through CarLicenseIdSelectListener, and select(), the
 * CarLicenseIdAdapter callback, sets the leading character and dismisses the fragment tagged
 * "dialog". The other six boxes act as a left-to-right queue: addChar fills the first empty box
 * and removeLastChar clears the last filled one. A plate passed in EXTRAS_CAR_NUMBER is spread
 * across all the boxes on start. Static helpers at the end give the separate listener classes
 * access to private fields and actions.
 */
package com.beldevex.driver.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.beldevex.driver.R;
import com.beldevex.driver.adapter.CarLicenseAdapter;
import com.beldevex.driver.adapter.CarLicenseIdAdapter;
import com.beldevex.driver.ui.dialog.CarLisenceIdSeleteDialog;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.view.SquareTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarLicenseConfirmListener;
import unnamed.CarLicenseIdSelectListener;
import unnamed.CarLicenseDeleteListener;
import unnamed.CarLicenseInputCloseListener;
import unnamed.CarLicenseSelectListener;

public class CarLicenseInputActivity extends BaseHeadActivity implements CarLicenseIdAdapter.Linstener  {

    /**
     * Intent extra holding a plate string: character 0 goes to firstCharView and characters 1
     * onward go to the six boxes in order.
     */
    public static final String EXTRAS_CAR_NUMBER="extras_car_number";

    private RecyclerView recyclerView;
    private SquareTextView firstCharView;
    private SquareTextView char1View,char2View,char3View,char4View,char5View,char6View;
    /**
     * Holds the six boxes after the first, in left-to-right order; addChar and removeLastChar
     * depend on this order, and the list exists only after setupScreen has run.
     */
    private List<SquareTextView> charTexts;
    private Button deleteButton;
    private CarLisenceIdSeleteDialog selectDialog;
    private CarLicenseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Layout, then findViews, then setupScreen: setupScreen reads the view fields that
        // findViews assigns, so this order must stay.
        setContentView(R.layout.activity_car_license_input);
        findViews();
        setupScreen();
    }


    private void setupScreen() {
        showTitle("车牌号");
        showBackButton(new CarLicenseInputCloseListener(this));
        showRightButton("确定", new CarLicenseConfirmListener(this));
        adapter=new CarLicenseAdapter(mContext,new CarLicenseSelectListener(this));
        // The grid gets 5 columns, and SpacesItemDecoration below must be given the same 5 so that
        // it finds the edge columns correctly.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,1);
        layoutManager.setSpanCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 4dp converted to pixels, e.g. 8px at density 2, which the decoration splits into 4px on
        // each side of an inner gap.
        int spacingInPixels = (int) CommonUtil.convertDpToPixel(4, mContext);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels,5));

        deleteButton.setOnClickListener(new CarLicenseDeleteListener(this));
        charTexts=new ArrayList<>();
        charTexts.add(char1View);
        charTexts.add(char2View);
        charTexts.add(char3View);
        charTexts.add(char4View);
        charTexts.add(char5View);
        charTexts.add(char6View);
        firstCharView.setOnClickListener(new CarLicenseIdSelectListener(this));
        // Prefill: index 0 goes to firstCharView and index i goes to charTexts.get(i-1), so a
        // 7-character plate fills every box exactly once.
        if(getIntent()!=null&&getIntent().hasExtra(EXTRAS_CAR_NUMBER)){
            char[] chars=getIntent().getExtras().getString(EXTRAS_CAR_NUMBER).toCharArray();
            for(int i=0;i<chars.length;i++){
                if(i==0){
                    firstCharView.setText(String.valueOf(chars[i]));
                }else{
                    charTexts.get(i-1).setText(String.valueOf(chars[i]));
                }
            }
        }
    }


    /**
     * Scans left to right and writes into the first empty box only; when all six are filled the
     * value is dropped. Example: "A","B","" and then value "C" gives "A","B","C".
     */
    private void addChar(String value){
        for (int i = 0; i < charTexts.size(); i++) {
            if(TextUtils.isEmpty(charTexts.get(i).getText())){
                charTexts.get(i).setText(value);
                break;
            }
        }
    }

    /**
     * Scans right to left and clears only the rightmost non-empty box; does nothing when all six
     * are empty, and never touches firstCharView.
     */
    private void removeLastChar(){
            for (int i = charTexts.size()-1; i >=0; i--) {
                if(!TextUtils.isEmpty(charTexts.get(i).getText())){
                    charTexts.get(i).setText("");
                    break;
                }
            }
    }

    /**
     * The chosen value replaces the leading character, then the fragment found under tag "dialog"
     * is dismissed, so the dialog has to be shown under that exact tag.
     */
    @Override
    public void select(int pos, String value) {
        firstCharView.setText(value);
        CarLisenceIdSeleteDialog fragment=(CarLisenceIdSeleteDialog)getSupportFragmentManager().findFragmentByTag("dialog");
        fragment.dismiss();
    }

    private void findViews(){
        firstCharView=(SquareTextView)findViewById(R.id.carLicense0);
        char1View=(SquareTextView)findViewById(R.id.carLicense1);
        char2View=(SquareTextView)findViewById(R.id.carLicense2);
        char3View=(SquareTextView)findViewById(R.id.carLicense3);
        char4View=(SquareTextView)findViewById(R.id.carLicense4);
        char5View=(SquareTextView)findViewById(R.id.carLicense5);
        char6View=(SquareTextView)findViewById(R.id.carLicense6);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        deleteButton=(Button)findViewById(R.id.delete);
    }

    /**
     * Adds horizontal gaps between columns and a top gap on every row after the first, so the
     * outer edges of the grid stay flush.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;

        public SpacesItemDecoration(int spacing,int spanCount) {
            this.spacing = spacing;
            this.spanCount=spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;

            // Positions at or past spanCount are not in the first row, so only they get top
            // spacing.
            int position = parent.getChildAdapterPosition(view);
            if(position>=spanCount){
                outRect.top=spacing;
            }
            // With spanCount 5 and spacing 8: positions 0 and 5 get left 0 and right 4, positions
            // 4 and 9 get left 4 and right 0, and the rest get 4 on both sides, so each gap
            // between neighbours adds up to 8.
            if((position%spanCount)==0){
                outRect.left=0;
                outRect.right=spacing/2;
            }else  if(((position+1)%spanCount)==0){
                outRect.left=spacing/2;
                outRect.right=0;
            }else{
                outRect.left=spacing/2;
                outRect.right=spacing/2;
            }
        }
    }

    /**
     * These static accessors let the listener classes, which are outside this class, read and
     * change private state and call the private actions.
     */
    public static CarLisenceIdSeleteDialog setSelectDialog(CarLicenseInputActivity activity,CarLisenceIdSeleteDialog dialog){
        activity.selectDialog=dialog;
        return dialog;
    }

    public static SquareTextView getFirstCharView(CarLicenseInputActivity activity){
        return activity.firstCharView;
    }

    public static void addChar(CarLicenseInputActivity activity,String value){
        activity.addChar(value);
    }

    public static List<SquareTextView> getCharTexts(CarLicenseInputActivity activity){
        return activity.charTexts;
    }

    public static void removeLastChar(CarLicenseInputActivity activity){
        activity.removeLastChar();
    }

    public static CarLisenceIdSeleteDialog getSelectDialog(CarLicenseInputActivity activity){
        return activity.selectDialog;
    }
}
