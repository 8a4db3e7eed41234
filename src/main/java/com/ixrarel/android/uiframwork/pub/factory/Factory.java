package com.ixrarel.android.uiframwork.pub.factory;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrarel.android.uiframwork.dialog.CusContentDialog;
import com.ixrarel.android.uiframwork.dialog.JUIBaseDialog;
import com.ixrarel.android.uiframwork.dialog.ListDialog;
import com.ixrarel.android.uiframwork.dialog.LoadingDialog;
import com.ixrarel.android.uiframwork.dialog.NomalDialog;

/**
 * Base for the dialog and popup factories. getFactory picks an implementation by class at runtime,
 * and callers reach it through JUIBaseGlbParam.JUIbase_factory.
 */
public abstract class Factory {

    //通过反射创建指定类的Factory实例，失败时返回null
    public static Factory getFactory(Class<?> demo) {
        // Stays null when the class has no accessible no-arg constructor. A class that is not a
        // Factory throws ClassCastException instead, and that is not caught.
        Factory fa = null;
        try {
            // Class.newInstance also rethrows any exception the constructor throws, unchecked.
            fa = (Factory) demo.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fa;
    }

    /**
     * 获得dialog
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    abstract public NomalDialog getDialog(Context context, String title, String message);

    /**
     * Build dialog dialog.（重载，不需要title）
     *
     * @param context   the context
     * @param message   the message
     * @return the dialog
     */
    public abstract NomalDialog getNoramlDialogWithoutTitle(Context context, String message);

    /***
     * 得到一个带列表的Dialog
     *
     * @param context
     * @param title
     * @return
     */
    abstract public ListDialog getDialog(Context context, String title);

    /**
     * 获得dialog（传递res文件中的id,进行翻译）
     *
     * @param context
     * @param title
     * @param message
     * @param okId
     * @return
     */
    abstract public NomalDialog getDialog(Context context, int title, int message, int okId);

    /**
     * 获得dialog（传递res文件中的id,进行翻译）
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    abstract public NomalDialog getDialog(Context context, int title, int message);

    /**
     * 获得dialog
     *
     * @param context
     * @param title
     * @param message
     * @param okId
     * @return
     */
    abstract public NomalDialog getDialog(Context context, int title, int message, boolean withCancel, int okId);

    /**
     * 得到一个带列表的Dialog
     *
     * @param context
     * @param titleId
     * @return
     */
    abstract public ListDialog getDialog(Context context, int titleId);

    /**
     * 根据一个title，和按钮得到一个dialog
     *
     * @param context
     * @param message
     * @param okStr
     * @return
     */
    abstract public NomalDialog getDialog(Context context, final String message, final String okStr, boolean blCancel, String cancel);

    /**
     * 根据title，message（来自资源文件，不需要传递）得到一个dialog
     *
     * @param context
     * @param withCancel
     * @return
     */
    abstract public NomalDialog getDialog(Context context, final boolean withCancel);

    /**
     * 得到带颜色picker
     *
     * @param context
     * @param titleStr
     * @param colors
     * @return
     */
    abstract public CusContentDialog getDialog(Context context, int titleStr, int[] colors);

    /**
     * Shows a dialog built by one of the getDialog methods. The show behaviour belongs to the
     * implementation.
     */
    abstract public void showDialog(JUIBaseDialog dialog);

    /**
     * showdialog默认非全屏,单动画的时候传递true
     * @param dialog
     * @param isHaveAnim
     */
    public void showDialog(JUIBaseDialog dialog, boolean isHaveAnim){

    }

    /**
     * When shouldAntiShake is true, the implementation may ignore repeated show requests. callBack
     * is told about the show.
     */
    abstract public void showDialog(JUIBaseDialog dialog, boolean shouldAntiShake, CusContentDialog.IShwoCallBack callBack);

    /**
     * 加载框
     *
     * @param context
     * @param res
     * @return
     */
    abstract public LoadingDialog getLoadingDialog(Context context, int res);

    /**
     * 加载框
     *
     * @param context
     * @param res
     * @return
     */
    abstract public LoadingDialog getLoadingDialog(Context context, int res, boolean show);

    /**
     * 获取popwindow
     *
     * @param context
     * @param width
     * @param height
     * @return
     */
    abstract public PopupWindow getPopWindow(Activity context, int width, int height, int style);

    /**
     * unClick is passed to the implementation and controls how outside touches are handled. anchor
     * is the view the popup is positioned against.
     */
    abstract public void showPop(PopupWindow pop, boolean unClick, View anchor);

    /**
     * Closes a popup returned by getPopWindow.
     */
    abstract public void dimissPop(PopupWindow pop);

    /**
     * Sets the text shown in the popup's text view, the same view that getPopTextView returns.
     */
    abstract public void setPopText(PopupWindow pop, String str);
    /**
     * The same as the String overload, but the text comes from a string resource id.
     */
    abstract  public void setPopText(PopupWindow pop, int strId);
    /**
     * Makes the popup react to the Back key.
     */
    abstract public void setPopKeyCode_Back(PopupWindow pop);


    /**
     * 取消加载框
     *
     * @param dialog
     */
    abstract public void dimissDialog(JUIBaseDialog dialog);

    /**
     * Counterpart to dimissDialog for cancelling. DialogUtil.cancelDialog calls it after
     * dismissing the dialog itself.
     */
    abstract public void cancelDialog(JUIBaseDialog dialog);

    /**
     * @param popWindow 需要获取textview值得pop
     * @return
     * @Description 获取子类的textview
     */
    abstract public View getPopTextView(PopupWindow popWindow);
}
