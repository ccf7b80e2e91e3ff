/*
 * Shows the user's saved addresses, taken from the fragment arguments or fetched by
 * AddressListTask, and sorts them with the default first. Adding opens AddressEditFragment over
 * this one and passes this fragment as the result listener, whose onAddressSaved and
 * onAddressRemoved update the list. A long press asks for confirmation and runs ContactDeleteTask,
 * whose DeleteCallback2 removes the row. With an AddressSelectListener, tapping a row hands that
 * address back and leaves; if no row was picked, the listener gets the final list in onDestroy.
 * The addresses list is shared: the callbacks write it directly, and refreshAddressList must
 * follow each change to re-sort and redraw.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.AddressAdapter;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.task.AddressListTask;
import com.alnoto.cloudshopping.task.ContactDeleteTask;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressFragment extends BaseFragment implements OnClickListener, OnItemClickListener, OnItemLongClickListener, AddressResultListener {

    public static final String TAG = "AddressFragment";
    /**
     * Cap on saved addresses. At this count refreshAddressList disables the title-bar add actions,
     * and onClick refuses with a toast.
     */
    public static final int MAX_ADDRESSES = 4;
    TitleBar titleBar;
    EmptyView emptyView;
    ListView listView;
    LinearLayout contentLayout;
    List<Address> addresses;

    AddressListTask addressLoadTask;
    ContactDeleteTask deleteTask;
    AddressAdapter adapter;
    AddressSelectListener listener;   //地址选择回调接口
    /**
     * Set once a row is picked, so onDestroy skips sending the list to the listener.
     */
    boolean itemSelected;
    /**
     * True once refreshAddressList has run with a non-null list. It is passed to
     * onAddressesChanged so the caller can tell a loaded list from one that was never fetched.
     */
    boolean loaded;
    /**
     * Handed to AddressAdapter when the adapter is first built; 0 when no arguments were given.
     */
    int selectedId;

    /**
     * The same key serves both the creation arguments and the saved instance state.
     */
    public static final String ADDRESS_LIST_KEY = "BUNDLE_KEY_ADDRESS_LIST";
    public static final String SELECTED_ID_KEY = "BUNDLE_KEY_SELECTED_ID";

    /**
     * With a null list no arguments are set, so onCreate leaves the list null and
     * onActivityCreated starts a load; selectedId is then dropped as well. The list is cast to
     * ArrayList to go into the Bundle, so callers pass an ArrayList.
     */
    public static AddressFragment newInstance(List<Address> addresses, int selectedId, AddressSelectListener listener) {
        AddressFragment fragment = new AddressFragment();
        if (addresses != null) {    //带了地址数据
            Bundle args = new Bundle();
            args.putParcelableArrayList(ADDRESS_LIST_KEY, (ArrayList<? extends Parcelable>) addresses);
            args.putInt(SELECTED_ID_KEY, selectedId);
            fragment.setArguments(args);
        }
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Only one load runs at a time. While a task is still referenced, another request just
     * shows the loading dialog. The field is cleared in AddressLoadCallback.hideLoading and in
     * onDestroy.
     */
    private void loadAddresses() {
        if (addressLoadTask == null) {
            addressLoadTask = new AddressListTask(new AddressLoadCallback(this));
            addressLoadTask.execute();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Only the first entry with the given contact ID is removed, and the list is re-sorted and
     * redrawn at once. An unknown ID changes nothing.
     */
    @Override
    public void onAddressRemoved(int contactId) {
        if (addresses.size() > 0) {
            int i;
            for (i = 0; i < addresses.size(); i++) {
                Address temp = addresses.get(i);
                if (temp.getContactID() == contactId) {
                    addresses.remove(i);
                    refreshAddressList();
                    break;
                }
            }
        }
    }

    @Override
    public void onAddressSaved(Address addr) {
        // Example with [A default, B] and B saved as default: at A, the other-entry branch clears
        // A's flag. At B, the entry is replaced and refreshed, and because B is default the loop
        // goes on instead of returning. B was found, so nothing is appended.
        if (addresses != null) { //已经有地址了
            boolean isAddressExist = false;
            if (addresses.size() > 0) { //已有地址
                for (int i = 0; i < addresses.size(); i++) {
                    Address temp = addresses.get(i);
                    if (temp.getContactID() == addr.getContactID()) {    //如果地址已存在,更新地址数据
                        addresses.set(i, addr);
                        refreshAddressList();
                        isAddressExist = true;
                        // When the saved entry is not default, no other entry's flag has to
                        // change, so the rest of the loop is skipped.
                        if (addr.getContactDefault() != 1) {
                            return; //如果未设置默认地址,直接return
                        }
                    } else {
                        if (addr.getContactDefault() == 1) {  //如果设置了默认地址,将所有之前设置的默认地址取消
                            addresses.get(i).setContactDefault(0);
                        }
                    }
                }
            }
            if (!isAddressExist) {  //地址列表已存在,但是该地址没存在过,需要添加一个新的地址
                addresses.add(addr);
                refreshAddressList();
            }
        } else {    //之前都没有地址
            // No adapter exists while the list is null, so refreshAddressList creates one for this
            // new list.
            addresses = new ArrayList<Address>();
            addresses.add(addr);
            refreshAddressList();
        }
    }

    public void setListener(AddressSelectListener listener) {
        // A null listener is ignored, which leaves any earlier one in place. Item clicks are wired
        // only once listView exists; onViewCreated calls this again for that reason.
        if (listener != null) {
            this.listener = listener;
            if (this.listView != null) {
                if (this.listener != null) {
                    listView.setOnItemClickListener(this);
                } else {
                    listView.setOnItemClickListener(null);
                }
            }
        }
    }

    //1:显示列表 0:加载失败 4:没有地址
    public void setViewState(int state) {
        // State 0 calls showEmptyState and state 4 calls showRetryState on the empty view; any
        // other value changes no views. Every call ends by dismissing open dialogs, which closes
        // the loading dialog after a load.
        if (state == 1) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshAddressList();
        } else if (state == 0) {
            emptyView.showEmptyState();
            listView.setVisibility(View.GONE);
        } else if (state == 4) {
            emptyView.showRetryState();
            listView.setVisibility(View.GONE);
        }
        this.dismissAllDialogs();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public void refreshAddressList() {
        if (addresses != null) {
            // Sorting only matters with two or more entries. An empty list hides the list view and
            // shows the empty view's retry state.
            if (addresses.size() > 1) {
                //排序
                AddressDefaultComparator dc = new AddressDefaultComparator(this);
                Collections.sort(addresses, dc);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else if (addresses.size() == 1) {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else if (addresses.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyView.showRetryState();
            }
            // The adapter is built once, from the first non-null list; later calls only notify it.
            // If listView is still null at that point, the adapter is kept but not attached.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new AddressAdapter(addresses, selectedId);
                if (listView != null) {
                    listView.setAdapter(adapter);
                }
            }
            loaded = true;
        }
        // A null list counts as below the cap, so adding stays enabled before the first load.
        boolean isMaxCount = addresses != null && addresses.size() >= MAX_ADDRESSES;
        //检查是否达到上限
        titleBar.titleSecondary.setEnabled(!isMaxCount);
        titleBar.titleText.setEnabled(!isMaxCount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A list from the arguments is shown at once, with state 4 when it is empty; with no list,
        // a load starts.
        if (this.addresses == null) {
            loadAddresses();
        } else {
            if (addresses != null) {
                if (addresses.size() > 0) {
                    setViewState(1);
                } else {
                    setViewState(4);
                }
            }
        }
        // In pick mode the right title text reads confirm; otherwise it reads add address.
        if (this.listener != null) {
            titleBar.setRightText(0, getResources().getString(R.string.confirm));
        } else {
            titleBar.setRightText(0, getResources().getString(R.string.add_address));
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry on the empty view starts a new load.
            case R.id.empty_retry:
                loadAddresses();
                break;
            case R.id.left:
                getActivity().onBackPressed();
                break;
            case R.id.title_text:
                // At the cap, a toast explains the limit instead of opening the editor.
                if (this.addresses != null && this.addresses.size() >= MAX_ADDRESSES) {
                    AppUtils.showLongToast(getActivity(), getResources().getString(R.string.add_address_not_allow_more));
                } else {
                    // This fragment is hidden, not replaced, so its list and adapter survive. The
                    // editor is added on top with a back-stack entry so Back returns here. It gets
                    // no address, a flag that is true when there are no addresses yet, and this
                    // fragment as its result listener.
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction().hide(this);
                    ft = ft.add(android.R.id.content, AddressEditFragment.newInstance(null, addresses == null || addresses != null && addresses.size() == 0, this)
                            , "AddressEditFragment"
                    ).addToBackStack(null);
                    commitTransaction(ft);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when newInstance got a list; selectedId falls back to 0.
        if (getArguments() != null) {
            List<? extends Parcelable> list = getArguments().getParcelableArrayList(ADDRESS_LIST_KEY);
            if (list != null) {
                this.addresses = (List<Address>) list;
            }
            this.selectedId = getArguments().getInt(SELECTED_ID_KEY, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_address, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        // Reports the current list and the loaded flag only when no row was picked; a pick has
        // already delivered its address through onAddressSelected.
        if(!this.itemSelected && this.listener != null){
            this.listener.onAddressesChanged(loaded, addresses);
        }
        // Both tasks are cancelled and dropped so their callbacks stop acting on this fragment.
        if (addressLoadTask != null) {
            addressLoadTask.cancel(true);
            addressLoadTask = null;
        }
        if(deleteTask != null){
            deleteTask.cancel(true);
            deleteTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        AppLog.logInfo("address", "onItemClick position=" + postion);
        // Rows react only in pick mode. itemSelected is set before leaving so onDestroy does not
        // also report the list.
        if (listener != null) {
            listener.onAddressSelected(view, addresses.get(postion));
            this.itemSelected = true;
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
        Address address = addresses.get(position);
        // The default address cannot be deleted; only a toast is shown.
        if (address.getContactDefault() == 1) {
            AppUtils.showLongToast(v.getContext(), getString(R.string.add_address_can_not_delete_default));
        } else {
            // The positive button is labelled cancel and only closes the dialog. The negative
            // button, labelled ensure, starts the delete for this position.
            final GlobalDialog dialog = new GlobalDialog(v.getContext());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setTitleText(getString(R.string.add_address_delete));
            dialog.setPositiveButton(getString(R.string.cancel), new DismissClickListener2(this, dialog));
            dialog.setNegativeButton(getString(R.string.ensure), new DeleteClickListener2(this, position, dialog));
        }
        // Returning true consumes the long press, so no item click follows.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved under the argument key and read back in onViewStateRestored.
        outState.putParcelableArrayList(ADDRESS_LIST_KEY, (ArrayList<? extends Parcelable>) addresses);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // refreshAddressList and setViewState use these views, so they can run only after this
        // lookup.
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setLeftIcon(258, this);
        titleBar.setTitleText(0, getResources().getString(R.string.pick_address_title), this);
        titleBar.setArrowVisible(false);
        // Color state lists let both title texts show a disabled look when the address cap
        // disables them.
        titleBar.titleSecondary.setTextColor(getResources().getColorStateList(R.color.text_color_selector));
        titleBar.titleText.setTextColor(getResources().getColorStateList(R.color.text_color_selector));


        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        emptyView.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.list_view);

        // A permanent footer repeats the address-limit message under the rows. The false flag to
        // addFooterView keeps it from being selected.
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        tv.setPadding(padding, 0, padding, padding);
        tv.setTextColor(getResources().getColor(R.color.global_text_grey));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.size_text_small));
        tv.setText(getResources().getString(R.string.add_address_not_allow_more));
        tv.setEnabled(false);
        listView.addFooterView(tv, null, false);

        emptyView.setOnClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Wires item clicks now that listView exists, if newInstance supplied a listener.
        setListener(this.listener);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // A saved list replaces the current one and is shown straight away.
        if (savedInstanceState != null) {
            List<Address> temp = savedInstanceState.getParcelableArrayList(ADDRESS_LIST_KEY);
            if (temp != null) {
                this.addresses = temp;
                setViewState(1);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }
}
