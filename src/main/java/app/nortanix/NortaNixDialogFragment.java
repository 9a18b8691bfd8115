/*
 * Shows a bottom sheet holding three lists of fixed entries built in code, each backed by its own
 * adapter and bound to one of three RecyclerViews in a data-bound layout. onCreateView must
 * inflate the binding before onViewCreated runs initialParams, which fills the lists and attaches
 * the adapters. Tapping an entry stores its section in pendingSection and asks the host
 * RecordAudioActivity to show the entry's name briefly. When the sheet is dismissed, that stored
 * section is handed to the listener chosen in onAttach.
 */
package app.nortanix;

import adapter.NortaNixAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.ThreeListBinding;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.braravex.RecordAudioActivity;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;

import restOptions.restModel.NortaNixModel;

public class NortaNixDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable between those two callbacks.
     */
    public NortaNixListener listener;
    /**
     * Backing lists for the three adapters, filled only by initialParams; since nothing clears
     * them, a second initialParams call on the same instance appends duplicates, for example the
     * radio list going from 5 to 10 entries.
     */
    public List<NortaNixModel> radioItems=new ArrayList<>();
    public List<NortaNixModel> libraryItems=new ArrayList<>();
    public List<NortaNixModel> downloadItems=new ArrayList<>();
    public NortaNixAdapter radioAdapter;
    public NortaNixAdapter libraryAdapter;
    public NortaNixAdapter downloadAdapter;
    public ThreeListBinding binding;
    /**
     * Empty until an entry is tapped; each tap overwrites it, so only the last tapped entry's
     * section survives to onDismiss.
     */
    public String pendingSection = "";

    public NortaNixDialogFragment() {
        new NortaNixModel();
    }

    /**
     * The style is set here, before the dialog exists, so that getTheme in onCreateDialog returns
     * this theme.
     */
    public static NortaNixDialogFragment newInstance() {
        NortaNixDialogFragment fragment = new NortaNixDialogFragment();
        fragment.setStyle(STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
        return fragment;
    }

    /**
     * Builds 5 radio entries, 9 library entries and 1 download entry, then wraps each list in an
     * adapter and attaches it to its RecyclerView. It reads binding, so it must run after
     * onCreateView has inflated the layout.
     */
    public final void initialParams(){
        NortaNixModel nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("لیست رادیوها");
        nortaNixModel.setPosition(0);
        nortaNixModel.setSection("رادیو");
        nortaNixModel.setDesc("مشاهده لیست شبکه های رادیویی");
        radioItems.add(nortaNixModel);
        // A fresh model per entry is required; reusing one instance would make every list slot
        // point at the same object, all showing the last values set.
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("رادیو جوان");
        nortaNixModel.setPosition(1);
        nortaNixModel.setSection("رادیو");
        nortaNixModel.setDesc("باز کردن شبکه های رادیویی");
        radioItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("رادیو جوان برنامه جوان گشت");
        nortaNixModel.setPosition(2);
        nortaNixModel.setSection("رادیو");
        nortaNixModel.setDesc("جستجوی برنامه در شبکه های رادیویی");
        radioItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("رادیو جوان جدول پخش");
        nortaNixModel.setPosition(3);
        nortaNixModel.setSection("رادیو");
        nortaNixModel.setDesc("باز کردن جدول پخش شبکه های رادیویی");
        radioItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("رادیو جوان جدول پخش تاریخ 22 خرداد");
        nortaNixModel.setPosition(4);
        nortaNixModel.setSection("رادیو");
        nortaNixModel.setDesc("باز کردن جدول پخش شبکه های رادیویی در تاریخ معین");
        radioItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("پایگاه کتاب");
        nortaNixModel.setPosition(0);
        nortaNixModel.setSection("پایگاه کتاب گویا");
        nortaNixModel.setDesc("باز کردن پایگاه ها");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("کتاب دارالمجانین");
        nortaNixModel.setPosition(1);
        nortaNixModel.setSection("پایگاه کتاب گویا");
        nortaNixModel.setDesc("پیدا کردن کتاب مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("سوره قدر");
        nortaNixModel.setPosition(2);
        nortaNixModel.setSection("پایگاه قرآن");
        nortaNixModel.setDesc("پیدا کردن سوره مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("آهنگ محمد اصفهانی");
        nortaNixModel.setPosition(3);
        nortaNixModel.setSection("پایگاه موسیقی");
        nortaNixModel.setDesc("پیدا کردن آهنگ یا خواننده مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("آهنگ زنبور طلایی");
        nortaNixModel.setPosition(4);
        nortaNixModel.setSection("پایگاه کودک");
        nortaNixModel.setDesc("پیدا کردن آهنگ کودکانه مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("سخنرانی پناهیان");
        nortaNixModel.setPosition(5);
        nortaNixModel.setSection("پایگاه سخنرانی مذهبی");
        nortaNixModel.setDesc("پیدا کردن سخنران یا سخنرانی مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("دعای کمیل");
        nortaNixModel.setPosition(6);
        nortaNixModel.setSection("پایگاه دعا و نغمه های مذهبی");
        nortaNixModel.setDesc("پیدا کردن دعای مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("مداحی کریمی");
        nortaNixModel.setPosition(7);
        nortaNixModel.setSection("پایگاه دعا و نغمه های مذهبی");
        nortaNixModel.setDesc("پیدا کردن مداح یا مداحی مورد نظر");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("پایگاه کتاب تاریخچه پخش");
        nortaNixModel.setPosition(8);
        nortaNixModel.setSection("پایگاه کتاب گویا");
        nortaNixModel.setDesc("نمایش لیست آخرین فایل های شنیده شده");
        libraryItems.add(nortaNixModel);
        nortaNixModel=new NortaNixModel();
        nortaNixModel.setName("دانلودها");
        // Positions are numbered per list: radio runs 0 to 4, library 0 to 8, and this single
        // download entry uses 1.
        nortaNixModel.setPosition(1);
        nortaNixModel.setSection("پیغام عمومی");
        nortaNixModel.setDesc("باز نمودن صفحه دانلودها");
        downloadItems.add(nortaNixModel);

        // All three adapters share the same callback body, so a tap behaves the same whichever
        // list it came from.
        radioAdapter=new NortaNixAdapter(radioItems, new app.callback.NortaNixListener() {
            @Override
            public void onNortaNix(NortaNixModel model) {
                // The section is recorded before the brief display so a dismissal right after the
                // tap still reports it; the activity cast fails unless the host is a
                // RecordAudioActivity.
                pendingSection = model.getSection();
                ((RecordAudioActivity) getActivity()).showDialogBriefly(model.getName());
            }
        });
        libraryAdapter=new NortaNixAdapter(libraryItems, new app.callback.NortaNixListener() {
            @Override
            public void onNortaNix(NortaNixModel model) {
                pendingSection = model.getSection();
                ((RecordAudioActivity) getActivity()).showDialogBriefly(model.getName());
            }
        });
        downloadAdapter=new NortaNixAdapter(downloadItems, new app.callback.NortaNixListener() {
            @Override
            public void onNortaNix(NortaNixModel model) {
                pendingSection = model.getSection();
                ((RecordAudioActivity) getActivity()).showDialogBriefly(model.getName());
            }
        });
        binding.firstRecycler.setAdapter(radioAdapter);
        binding.secondRecycler.setAdapter(libraryAdapter);
        binding.thirdRecycler.setAdapter(downloadAdapter);
        // Resets the scroll container so the sheet opens showing the first list.
        binding.scroll.scrollTo(0, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // A parent fragment takes priority over the host activity; whichever is used must
        // implement NortaNixListener or the cast throws ClassCastException.
        if (parentFragment != null) {
            listener = (NortaNixListener) parentFragment;
        } else {
            listener = (NortaNixListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the theme applied in newInstance; an instance made with the plain constructor gets
        // whatever getTheme returns without that style.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must generate a ThreeListBinding, or this cast throws; passing false leaves
        // attaching the root to the dialog machinery.
        binding = (ThreeListBinding) DataBindingUtil.inflate(inflater, R.layout.audio_help_dialog_frag, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the fragment from holding on to a detached host.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the section of the entry tapped last, or the initial empty string.
        super.onDismiss(dialog);
        // Reports the section of the entry tapped last, or the initial empty string.
        listener.onHelpSelected(pendingSection);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the sheet still shows with
        // whatever adapters were attached before the failure.
        try {
            initialParams();
            // Applies pending binding changes now rather than on the next frame, so the lists are
            // populated when the sheet first draws.
            binding.executePendingBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the parent fragment or the host activity; onHelpSelected receives the section
     * of the last tapped entry, or an empty string if none was tapped.
     */
    public interface NortaNixListener {
        void onHelpSelected(String section);
    }
}
