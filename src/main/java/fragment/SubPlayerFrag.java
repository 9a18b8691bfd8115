/*
 * Shows a player model in two tabs: the first tab holds rows of tag names and values, the second a
 * playlist RecyclerView. onCreateView inflates the layout, finds the views and adds the tabs, and
 * the tab listener switches which of the two views is visible. The host then calls setDetailParams
 * to fill the tag rows, which needs the views that onCreateView found.
 */
package fragment;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import app.util.AppUtils;

import adapter.PlaylistAdapter;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.FontManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

import utils.CustomTabLayout;

public class SubPlayerFrag extends Fragment {


    public LinearLayout detailLinear;
    public CustomTabLayout indicator;
    public PlaylistAdapter adapter;
    public View targetView;
    public RecyclerView recycler;
    public PlayerModelNew playerModel = new PlayerModelNew();


    /**
     * targetView must already be inflated. The first tab added is position 0, which the tab
     * listener maps to the detail rows, and the second is position 1, which it maps to the list.
     */
    private void initialParams() {
        recycler = targetView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        detailLinear = targetView.findViewById(R.id.detailLinear);

        indicator = targetView.findViewById(R.id.indicator);
        indicator.addTab(indicator.newTab().setText("توضیحات"));
        indicator.addTab(indicator.newTab().setText("لیست پخش"));
        indicator.setTabGravity(TabLayout.GRAVITY_FILL);
        indicator.setTabMode(TabLayout.MODE_FIXED);


    }

    private void itemListener() {
        indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the detail rows and hides the list. Any other position does the
                // reverse, so only one of the two is visible at a time.
                if (tab.getPosition() == 0) {
                    detailLinear.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    detailLinear.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        targetView = inflater.inflate(R.layout.sub_frag, container, false);

        // A failure while finding views or wiring tabs is sent to Crashlytics, and the inflated
        // view is still returned.
        try {
            initialParams();
            itemListener();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }


        return targetView;
    }

    /**
     * Must run after onCreateView, because detailLinear and recycler are set there. Any exception
     * is printed, and rows added before the failure stay on screen.
     */
    public void setDetailParams(PlayerModelNew detailModel, int index) {

        try {
            playerModel = detailModel;
            // Clears the earlier rows so each call shows only the rows of the given model.
            detailLinear.removeAllViews();

            recycler.setAdapter(adapter);
            // Each tag becomes one row with a 16 sp name label and a 17 sp value. A null tags list
            // throws, and the catch then leaves detailLinear empty.
            for (int i = 0; i < this.playerModel.tags.size(); i++) {
                LinearLayout row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);

                TextView tvHeader = new TextView(getActivity());
                TextView tvText = new TextView(getActivity());

                // Both texts go through AppUtils.toPersianText. The value is first reduced to the
                // plain text of its HTML.
                tvHeader.setText(AppUtils.toPersianText(this.playerModel.tags.get(i).getTagname() + ": "));
                tvText.setText(AppUtils.toPersianText(Html.fromHtml(this.playerModel.tags.get(i).getTagvalue()).toString()));

                tvHeader.setTextSize(COMPLEX_UNIT_SP, 16);
                tvHeader.setTextColor(getResources().getColor(R.color.gray_90));
                tvHeader.setTypeface(FontManager.getInstance(getActivity()).getBodyFont());

                tvText.setTextSize(COMPLEX_UNIT_SP, 17);
                tvText.setTextColor(getResources().getColor(R.color.gray_70));
                tvText.setTypeface(FontManager.getInstance(getActivity()).getBodyFont());

                // Each row is laid out right to left and aligned right, so the header is placed on
                // the right and the value follows it to the left.
                row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                row.setGravity(Gravity.RIGHT);

                row.addView(tvHeader);
                row.addView(tvText);


                detailLinear.addView(row);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
