/*
 * Models one row of a plug list and binds it into an ItemAiFollowPluginEditBinding. A row is
 * either a header label or a plug entry with an add icon, an enable switch and a swipe-to-delete
 * action. convert resets the row to its closed state and then installs click listeners: the icon
 * either reports an add request or slides the content left by offsetSize to reveal btnDelete, a
 * tap on the content slides it back, and btnDelete closes the row and reports a delete. Add and
 * delete requests go to the BtnAddIconClickListener together with the model held in
 * aiFollowPluginEditModel. The switch writes its state back into enable, which convert reads on
 * the next bind.
 */
package com.syvazo.plugin.widget.model;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBinding;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Util;

public class AiFollowPluginEditModel implements BaseBindModel<ItemAiFollowPluginEditBinding> {

    private String TAG = getClass().getSimpleName();
    private boolean isOn;
    private String name;
    private String code;
    private boolean isHeader;
    private String id;
    private boolean isAdded;
    private boolean enable;
    private boolean isAskPlug;
    private String stype;
    private int dtype;
    private String sendid;
    /**
     * Distance in pixels that the content slides left to reveal the delete button; it stays 0
     * until setOffsetSize is called, and at 0 the row does not move and a tap on the content never
     * closes it.
     */
    private int offsetSize;

    public BtnAddIconClickListener btnAddIconClickListener;
    /**
     * Model passed to the listener callbacks; only the five-argument constructor sets it to this,
     * so after the id-only constructor it stays null until setAiFollowPluginEditModel is called.
     */
    private AiFollowPluginEditModel aiFollowPluginEditModel;


    /**
     * Leaves every other field at its default and aiFollowPluginEditModel null; with
     * setHeader(true), convert shows this id as the header text.
     */
    public AiFollowPluginEditModel(String id) {
        this.id = id;
    }

    public AiFollowPluginEditModel(boolean isOn, String name, String code, boolean isAdded, String id) {
        this.isOn = isOn;
        this.name = name;
        this.isAdded = isAdded;
        this.code = code;
        this.id = id;
        aiFollowPluginEditModel = this;
    }

    public AiFollowPluginEditModel getAiFollowPluginEditModel() {
        return aiFollowPluginEditModel;
    }

    public void setAiFollowPluginEditModel(AiFollowPluginEditModel aiFollowPluginEditModel) {
        this.aiFollowPluginEditModel = aiFollowPluginEditModel;
    }

    public boolean isOn() {
        return isOn;
    }

    public String getName() {
        return name;
    }

    public boolean isAdded() {
        return isAdded;
    }

    /**
     * The setters that return this can be chained, for example
     * setAdded(true).setEnable(false).setOffsetSize(200).
     */
    public AiFollowPluginEditModel setAdded(boolean added) {
        isAdded = added;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public AiFollowPluginEditModel setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public AiFollowPluginEditModel setHeader(boolean header) {
        isHeader = header;
        return this;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public AiFollowPluginEditModel setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
        return this;
    }

    public int getDtype() {
        return dtype;
    }

    public AiFollowPluginEditModel setDtype(int dtype) {
        this.dtype = dtype;
        return this;
    }

    public String getStype() {
        return stype;
    }

    public AiFollowPluginEditModel setStype(String stype) {
        this.stype = stype;
        return this;
    }

    public String getSendid() {
        return sendid;
    }

    public AiFollowPluginEditModel setSendid(String sendid) {
        this.sendid = sendid;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_follow_plugin_edit;
    }

    @Override
    public boolean onDo(View v) {
        DDLog.d(TAG, "onDo: ");
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAiFollowPluginEditBinding viewBinding) {
        Log.d(TAG, "convert: ");
        // Header rows hide the plug row and show id as the label, so name, code and the listeners
        // are not touched.
        if (isHeader) {
            viewBinding.rl.setVisibility(View.GONE);
            viewBinding.header.setLocalText(id);
        } else {
            viewBinding.rl.setVisibility(View.VISIBLE);
            viewBinding.tvPlugin.setLocalText(name);
            viewBinding.tvDelete.setLocalText("Delete");
            // Only added plugs show the enable switch; its position comes from enable, which the
            // switch listener below keeps in step with the user's taps.
            if (isAdded) {
                viewBinding.switchOpen.setVisibility(View.VISIBLE);
                viewBinding.icon.setImageResource(R.drawable.btn_plugin_follow_delete);
                viewBinding.switchOpen.setOn(enable);
            } else {
                viewBinding.switchOpen.setVisibility(View.GONE);
                viewBinding.icon.setImageResource(R.drawable.btn_plugin_follow_switch_add);
            }
            viewBinding.iconOn.setImageResource(Util.getResIdJustOn(code));
            // Each bind starts the row closed: any running animation is cleared, the content
            // returns to X 0 and the delete button is hidden, whatever state the view was left in
            // before.
            viewBinding.content.clearAnimation();
            viewBinding.content.setX(0);
            viewBinding.btnDelete.setVisibility(View.GONE);

            viewBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a plug not yet added, the icon sends an add request instead; the model
                    // reported is aiFollowPluginEditModel, which is not necessarily this object.
                    if (!isAdded) {
                        if (btnAddIconClickListener != null)
                            btnAddIconClickListener.onClick(v, aiFollowPluginEditModel);

                        return;
                    }
                    // Moves the content by -offsetSize over 500 ms; fillAfter keeps it drawn at
                    // the end point until onAnimationEnd moves the view itself. With offsetSize
                    // 200, the content ends at X -200.
                    TranslateAnimation animation = new TranslateAnimation(0, -offsetSize, 0, 0);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    viewBinding.content.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewBinding.content.clearAnimation();
                            // After the slide the view rests at X = -offsetSize. The content click below
                            // treats any negative X as an open row.
                            viewBinding.content.setX(-offsetSize);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The delete button appears as soon as the slide starts, not when it ends.
                    viewBinding.btnDelete.setVisibility(View.VISIBLE);


                }
            });

            viewBinding.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAdded)
                        return;
                    // Only a row that is slid open (X below 0) reacts. With offsetSize 200, a tap
                    // at X -200 plays a +200 translation that draws the content back at X 0, and
                    // then onAnimationEnd sets X 0 and hides the delete button.
                    if(viewBinding.content.getX()>=0)
                        return;
                    TranslateAnimation animation = new TranslateAnimation(0, offsetSize, 0, 0);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewBinding.content.clearAnimation();;
                            viewBinding.content.setX(0);
                            viewBinding.btnDelete.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    viewBinding.content.startAnimation(animation);
                }
            });

            viewBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "click delete ");
                    // Closes the row at once, without the animation, before telling the listener.
                    viewBinding.content.setX(0);
                    viewBinding.btnDelete.setVisibility(View.GONE);
                    if(btnAddIconClickListener!=null)
                    btnAddIconClickListener.onDelete(v,aiFollowPluginEditModel);
                }
            });

            viewBinding.switchOpen.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOpen) {
                    // Stores the new switch state in the model so the next convert draws the
                    // switch the same way.
                    enable = isOpen;
                }
            });

        }

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AiFollowPluginEditModel))
            return false;
        AiFollowPluginEditModel info = (AiFollowPluginEditModel) obj;
        // Equality uses id only; a null id on this object throws NullPointerException.
        return id.equals(info.id);
    }

    /**
     * Receives the row's requests: onClick fires for the icon of a plug not yet added, and
     * onDelete fires after btnDelete has closed the row.
     */
    public interface BtnAddIconClickListener {
        void onClick(View v, AiFollowPluginEditModel model);
        void onDelete(View v, AiFollowPluginEditModel model);
    }

    public BtnAddIconClickListener getBtnAddIconClickListener() {
        return btnAddIconClickListener;
    }

    public AiFollowPluginEditModel setBtnAddIconClickListener(BtnAddIconClickListener btnAddIconClickListener) {
        this.btnAddIconClickListener = btnAddIconClickListener;
        return this;

    }

    public int getOffsetSize() {
        return offsetSize;
    }

    public AiFollowPluginEditModel setOffsetSize(int offsetSize) {
        this.offsetSize = offsetSize;
        return this;
    }
}
