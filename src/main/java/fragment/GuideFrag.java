/*
 * One page of an intro guide that shows an IntroResponseModel's title and description. Each text
 * that is null or empty hides its view. When both are missing, the whole frame is hidden. When
 * only the description is missing, the title gets a 30 dp bottom margin in place of it.
 */
package fragment;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.ui.BaseFragment;

import app.ui.binding.GuideItemBaseBinding;

import ir.garvimex.braravex3.R;

import ir.talletix.network.model.IntroResponseModel;

/**
 * The item comes from the arguments in onViewCreated, so a recreated page shows the same content.
 */
public class GuideFrag extends BaseFragment<GuideItemBaseBinding> {

    public IntroResponseModel item;

    public static Fragment newInstance(IntroResponseModel item) {
        GuideFrag frag = new GuideFrag();
        frag.item = item;
        // Also kept in the arguments, so a page the system recreates restores its item.
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null)
            item = getArguments().getParcelable("item");
        if (item != null && ((item.getTitle() != null && !item.getTitle().isEmpty())
                || (item.getDesc() != null && !item.getDesc().isEmpty())))
        {
            if (item.getTitle() != null && !item.getTitle().isEmpty())
                mBinding.title.setText(item.getTitle());
            else mBinding.title.setVisibility(View.GONE);

            if (item.getDesc() != null && !item.getDesc().isEmpty())
                mBinding.desc.setText(item.getDesc());
            else {
                mBinding.desc.setVisibility(View.GONE);
                // The title's layout params must be FrameLayout.LayoutParams, or this cast throws.
                FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mBinding.title.getLayoutParams();
                para.bottomMargin = (int) AppUtils.dpToPx(30.0F);
            }
        } else mBinding.guideMainFrame.setVisibility(View.GONE);
        // Applies the binding changes at once, before the first frame is drawn.
        mBinding.executePendingBindings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_frag;
    }
}
