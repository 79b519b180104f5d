/*
 * Launches the picker activity from an options object and turns its reply into a result object.
 * createIntent stores the request code in this contract instance, and parseResult stamps it on the
 * result. A result therefore carries the code of the latest launch through this instance, or 1001
 * if no launch had input.
 */
package com.evrizo.drawing.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrizo.drawing.activity.PickerMediaActivity;
import com.evrizo.drawing.entity.MediaModel;
import com.evrizo.drawing.entity.PickerMediaParameter;
import com.evrizo.drawing.entity.PickerMediaResutl;

import java.util.ArrayList;

/**
 * 合约类, 用于页面调整处理.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        Intent intent = new Intent(context, PickerMediaActivity.class);
        if (input != null) {
            // A null input leaves the previous request code in place and sends no extras.
            requestCode = input.getRequestCode();
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA, input); // 回调设置参数
            // The preselected list is also sent as a separate extra, alongside the copy inside the
            // parcelled options.
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA_DATA, input.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, @Nullable Intent intent) {
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // 获取已选择结果
            ArrayList<MediaModel> models = intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA);
            // A missing or empty list skips addData, so isPicker stays false.
            if (models != null && models.size() > 0) result.addData(models);
        }
        return result;
    }
}
