/*
 * Dialog fragment for picking an address's area one level at a time. It builds a SelectDialog fed
 * by its areas list and its AreaHandler. Picks go to the handler, which starts an AreaLoadTask for
 * the next level, and AreaLoadCallback2 refills areas and type from the result. onCreate runs
 * before onActivityCreated, so loadCallback exists when the first load starts.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.app.Dialog;
import android.os.Bundle;

import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.Area;
import com.alnoto.cloudshopping.task.AreaLoadTask;
import com.alnoto.cloudshopping.ui.base.BaseDialogFragment;
import com.alnoto.cloudshopping.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends BaseDialogFragment {
    Address address;
    List<Area> areas;
    AreaLoadTask areaLoadTask;
    AreaLoadCallback2 loadCallback;
    public static final String TAG = "AreaSelectDialogFragment";
    /**
     * Created with the instance so it already exists when onCreateDialog passes it to
     * SelectDialog; onDestroyView clears it.
     */
    AreaHandler handler = new AreaHandler(this);
    int parentId;
    AreaSelectListener selectListener;
    /**
     * Level of the areas currently listed; AreaHandler reads it to place each pick.
     */
    int type;

    /**
     * Type, parent ID and address go into the arguments, while areas and the listener are set
     * directly on the instance.
     */
    public static AreaSelectDialog newInstance(int type,
                                               int parentId, List<Area> areas, Address address, AreaSelectListener listener) {
        AreaSelectDialog dialog = new AreaSelectDialog();
        Bundle args = new Bundle();
        args.putInt("flag", type);
        args.putInt("id", parentId);
        args.putParcelable("addr", address);
        dialog.setArguments(args);
        dialog.setAreas(areas);
        dialog.setSelectListener(listener);
        return dialog;
    }

    public void setSelectListener(AreaSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Copies the given rows into this dialog's own list. A null or empty list leaves it empty,
     * which makes onActivityCreated load the level with AreaLoadTask.
     */
    public void setAreas(List<Area> list) {
        if (this.areas != null) {
            this.areas.clear();
        } else {
            this.areas = new ArrayList();
        }
        if ((list != null) && (list.size() > 0)) {
            this.areas.addAll(list);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null) {
            ((SelectDialog) getDialog()).setTitleResource(this.type);
            ((SelectDialog) getDialog()).setHandler(this.handler);
            ((SelectDialog) getDialog()).setAreas(this.areas);
        }
        // Only an empty list triggers a load, for parentId at the current type.
        if ((this.areas == null) || ((this.areas != null) && (this.areas.size() == 0))) {
            this.areaLoadTask = new AreaLoadTask(this.parentId, this.type, this.loadCallback);
            this.areaLoadTask.execute(new Void[0]);
        }
        setCancelable(true);
        super.onActivityCreated(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.type = getArguments().getInt("flag", 0);
            this.parentId = getArguments().getInt("id", 0);
            this.address = ((Address) getArguments().getParcelable("addr"));
        }
        // Without an address argument a blank address is used, so AreaHandler always has one to
        // write into.
        if (this.address == null) {
            this.address = new Address();
        }
        this.loadCallback = new AreaLoadCallback2(this);
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelectDialog selectDialog = new SelectDialog(getActivity(), this.areas, this.handler);
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.setCancelable(true);
        return selectDialog;
    }

    public void onDestroy() {
        if (this.areaLoadTask != null) {
            this.areaLoadTask.cancel(true);
            this.areaLoadTask = null;
        }
        super.onDestroy();
    }

    public void onDestroyView() {
        // Dropping pending messages stops picks from being handled after the view is gone.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroyView();
    }
}
