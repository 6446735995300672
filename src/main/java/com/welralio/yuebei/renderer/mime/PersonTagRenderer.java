/*
 * Renders one selectable tag from a list of PersonItemEntity hobbies and toggles it on tap,
 * allowing at most three selections. bindData paints the row from the item's check flag, and
 * onItemClick flips that flag together with the colour and icon. Both keep checkedItems in step
 * with the flags, and getCheckedItems exposes that list to callers.
 */
package com.welralio.yuebei.renderer.mime;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.mime.PersonItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonTagRenderer extends ListItemRenderer {


    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.iv_tag)
    ImageView iv_tag;
    @Bind(R.id.ll_tag)
    LinearLayout ll_tag;

    private List<PersonItemEntity> items;

    /**
     * Belongs to this renderer instance, so the limit and getCheckedItems count only persons this
     * instance has added. contains and remove rely on PersonItemEntity's equals.
     */
    private List<PersonItemEntity> checkedItems = new ArrayList<>();

    public PersonTagRenderer(List<PersonItemEntity> items) {
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personlist_item;
    }

    @Override
    public void bindData() {
        PersonItemEntity person = (PersonItemEntity) getItem();
        if (person != null) {
            if (person.ischeck()) {
                tv_tag.setTextColor(Color.parseColor("#fea00f"));
                iv_tag.setImageResource(R.mipmap.icon_me_biaoqian1);
                person.setIscheck(true);
                // bindData may run again for the same person, so the contains check keeps it from
                // being added twice. Unchecked persons are not removed here.
                if (!checkedItems.contains(person)) {
                    checkedItems.add(person);
                }
            } else {
                person.setIscheck(false);
                tv_tag.setTextColor(getContext().getResources().getColor(R.color.b_black));
                iv_tag.setImageResource(R.mipmap.icon_me_biaoqian2);
            }

            tv_tag.setText(person.getTag());
        }
    }

    public List<PersonItemEntity> getCheckedItems() {
        return checkedItems;
    }

    @OnClick(R.id.ll_tag)
    public void onItemClick(View view){
        PersonItemEntity person = (PersonItemEntity) getItem();
        if (person != null) {
            if (person.ischeck()) {
                person.setIscheck(false);
                tv_tag.setTextColor(view.getContext().getResources().getColor(R.color.b_black));
                iv_tag.setImageResource(R.mipmap.icon_me_biaoqian2);
                checkedItems.remove(person);
            }else{
                // Three already selected blocks a fourth. At sizes 0, 1 and 2 the tag gets
                // checked; at size 3 the 最多只能选择三个爱好 toast shows and the tag stays unchecked.
                if(checkedItems.size()>2){
                    ToastUtil.show2("最多只能选择三个爱好");
                }else{
                    person.setIscheck(true);
                    tv_tag.setTextColor(Color.parseColor("#fea00f"));
                    iv_tag.setImageResource(R.mipmap.icon_me_biaoqian1);
                    checkedItems.add(person);
                }

            }
        }
    }

}
