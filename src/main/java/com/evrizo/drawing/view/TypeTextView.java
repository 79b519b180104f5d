/*
 * A QMUI alpha text view whose typeface is loaded from a font file in the app's assets each time
 * one is constructed. Only the context-and-attributes constructor exists, which is the one used
 * when inflating from XML.
 */
package com.evrizo.drawing.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class TypeTextView extends QMUIAlphaTextView {
    public TypeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //我们在自定义TextView从构造器获取上下文，然后创建我们设置好的字体样式对象
        Typeface fontFace= Typeface.createFromAsset(context.getAssets(),"阿朱泡泡体.ttf");
        //然后将它赋值给我们需要的TextView
        setTypeface(fontFace);
    }
}
