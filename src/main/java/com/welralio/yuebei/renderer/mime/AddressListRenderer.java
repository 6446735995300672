/*
 * Renders one saved address in a list and handles taps on it. In select mode a stored position
 * marks the chosen row. Both selectAddress and a row tap update that position and post an
 * AddressHolder on the event bus, and before any choice the default address is shown as selected
 * and announced. Outside select mode the check icon marks the default address, and a tap opens
 * AddressEditActivity with the given request code.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.mime.AddressEditActivity;
import com.welralio.yuebei.event.address.AddressHolder;
import com.welralio.yuebei.entity.mime.UserAddressEntity;

import java.util.List;

public class AddressListRenderer extends ListItemRenderer {

    @Bind(R.id.tv_contact_name)   TextView  tvContactName;
    @Bind(R.id.tv_mobile)         TextView  tvMobile;
    @Bind(R.id.tv_default_flag)   TextView  tvDefaultFlag;
    @Bind(R.id.tv_full_address)   TextView  tvFullAddress;
    @Bind(R.id.iv_default_selected) ImageView  ivDefaultSelected;

    /**
     * Starts at -1, meaning nothing has been chosen, which makes bindView fall back to the default
     * address.
     */
    private SelectedIndex selection = new SelectedIndex(-1);
    private final int requestCode;
    private final boolean selectMode;
    /**
     * Positions are indexes into this list: bindView compares the selection against indexOf on it,
     * and selectAddress checks bounds against its size.
     */
    private List<UserAddressEntity> addresses;

    public AddressListRenderer(List<UserAddressEntity> addresses, int requestCode, boolean selectMode) {
        this.addresses = addresses;
        this.requestCode = requestCode;
        this.selectMode = selectMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_address_list;
    }

    // Position of the chosen address; negative until one is chosen
    class SelectedIndex {
        public int position;

        public SelectedIndex(int position) {
            this.position = position;
        }
    }

    /**
     * Out-of-range positions such as -1 or size are ignored without posting, so with three
     * addresses only 0 to 2 are accepted.
     */
    public void selectAddress(int position) {
        if (position >= 0 && position < addresses.size()) {
            selection.position = position;
            EventBus.getDefault().post(new AddressHolder(addresses.get(position)));
        }
    }

    @Override
    public void bindView() {
        final UserAddressEntity address = (UserAddressEntity) getItem();
        tvContactName.setText(address.getContactName());
        tvMobile.setText(address.getMobile());
        tvFullAddress.setText(address.getFullAddress());
        tvDefaultFlag.setVisibility(address.isDefaultAddress() ? View.VISIBLE : View.GONE);

        // indexOf uses equals, so duplicate entries all get the first match's index. An item
        // absent from the list gets -1, which never matches the else branch below, because that
        // branch only runs for a position of 0 or more.
        final int index = addresses.indexOf(address);
        if (!selectMode) {
            // Using R.color.transparent as the image blanks the icon for non-default addresses.
            ivDefaultSelected.setImageResource(address.isDefaultAddress() ? R.mipmap.icon_common_selected : R.color.transparent);
        } else {
            // Nothing chosen yet: the default address counts as selected
            if (selection.position < 0) {
                if (address.isDefaultAddress()) {
                    // Posts the default address with a false flag, unlike the one-argument form
                    // used for explicit choices. This fires on every bind of the default row while
                    // nothing is chosen.
                    EventBus.getDefault().post(new AddressHolder(address, false));
                    ivDefaultSelected.setImageResource(R.mipmap.icon_common_selected);
                } else {
                    ivDefaultSelected.setImageResource(R.color.transparent);
                }
            } else {
                ivDefaultSelected.setImageResource(selection.position == index ? R.mipmap.icon_common_selected : R.color.transparent);
            }
        }
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Stores the tapped row's index so later binds mark it, while rows already on
                    // screen keep their icons until they are bound again.
                    selection.position = index;
                    EventBus.getDefault().post(new AddressHolder(address));
                } else {
                    // Deletion is offered only when more than one address exists: a size of 1
                    // gives false and a size of 2 gives true.
                    boolean allowDelete = addresses.size() <= 1 ? false : true;
                    AddressEditActivity.launchWithEntity(getContext(), requestCode, address, allowDelete);
                }
            }
        });
    }
}
