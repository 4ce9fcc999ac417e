/*
 * Handles taps on an image grid for two screens. Mode 0 casts the activity to FeedbackActivity,
 * and any other mode casts it to ReportActivity, so the mode must match the activity passed in.
 * Only a tap on the last grid child can open a picker, and only while the stored path count
 * differs from that screen's cap. Each branch first checks storage permission: if the user refused
 * before (the refuse_storage preference) it only shows a message, otherwise it requests
 * permission. With permission granted, the feedback screen chooses a picker by SDK level, while
 * the report screen uses a plain gallery ACTION_PICK. Picks return to the activity's
 * onActivityResult under request code 700, 600, 200 or 100.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import app.imageloader.ImageLoader;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.FeedbackActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;

import java.util.EnumSet;

// 统一图片选择点击监听器
public final class ImagePickClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final BaseActivity activity;

    public ImagePickClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The feedback screen allows three images; the report branch below uses its own cap of
        // four.
        int maxImages = 3;
        switch (mode) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) activity;
                // A tap on any other position, or a tap when exactly three paths are already
                // stored, falls through without doing anything.
                if (position == parent.getChildCount() - 1 && feedbackActivity.imagePaths.size() != maxImages) {
                    // 检查存储权限
                    if (!ClipboardUtils.hasStoragePermission(feedbackActivity.context)) {
                        // 是否拒绝过存储权限
                        boolean isRef = PrefsUtil.getBoolean(feedbackActivity.context, "refuse_storage", false);
                        // After an earlier refusal the permission is not requested again; the user
                        // only gets a message asking to grant gallery access.
                        if (isRef) {
                            feedbackActivity.showMessage(feedbackActivity.getResources().getString(R.string.permission_to_access_gallery_permissions));
                        } else {
                            feedbackActivity.requestStoragePermission();
                        }
                    } else {
                        // Remaining slots; for example, one stored path leaves 3 - 1 = 2 picks.
                        int validCount = maxImages - feedbackActivity.imagePaths.size();
                        // On API 33 and above the system photo picker is used. Its max count is
                        // set only when more than one slot is left, because single selection is
                        // the picker's default. The distinct request codes (700 for several
                        // images, 600 for one) let the activity tell the two cases apart.
                        if (Build.VERSION.SDK_INT >= 33) {
                            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                            if (validCount > 1) {
                                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, validCount);
                                feedbackActivity.startActivityForResult(intent, 700);
                            } else {
                                feedbackActivity.startActivityForResult(intent, 600);
                            }
                        } else {
                            // 低版本使用内置图片选择器
                            Matisse engine = Matisse.from(feedbackActivity);
                            SelectionCreator builder = engine.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
                            builder.spanCount(3);
                            builder.maxSelectable(validCount);
                            builder.restrictOrientation(1);
                            builder.imageEngine(new ImageLoader(20));
                            builder.thumbnailScale(0.85f);
                            builder.countable(true);
                            builder.showPreview(false);
                            builder.originalEnable(false);
                            builder.forResult(200);
                        }
                    }
                }
                break;
            default:
                ReportActivity reportActivity = (ReportActivity) activity;
                // The report screen caps at four images and passes no remaining count. ACTION_PICK
                // returns one image per tap, under request code 100.
                if (position == parent.getChildCount() - 1 && reportActivity.imagePaths.size() != 4) {
                    // 检查存储权限
                    if (!ClipboardUtils.hasStoragePermission(reportActivity.context)) {
                        // 是否拒绝过存储权限
                        boolean isRef = PrefsUtil.getBoolean(reportActivity.context, "refuse_storage", false);
                        if (isRef) {
                            reportActivity.showMessage(reportActivity.getResources().getString(R.string.permission_to_access_gallery_permissions));
                        } else {
                            reportActivity.requestStoragePermission();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        reportActivity.startActivityForResult(intent, 100);
                    }
                }
                break;
        }
    }
}
