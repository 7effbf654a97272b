/*
 * Shows the most recently saved bug-report draft so it can be reviewed, edited, copied to the
 * clipboard or sent to the tracker again. onCreate loads the draft JSONObject from
 * ReportDraftStore and builds the whole screen in code. saveDraft writes the inputs and the
 * buttons registered in fieldButtons back into that shared object; every save, copy, video-pick
 * and resubmit path calls it first. Option lookups run on a per-activity executor and touch views
 * only on the UI thread while the activity is alive. Resubmission runs on a static executor
 * against a string snapshot of the draft and records its outcome through ReportDraftStore mark*
 * calls.
 */
package com.talrera.bugtags;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * fieldButtons, dp, the create* helpers, the colour constants, showOptionDialog, mergeOptions and
 * collectMissingRequiredFields are used here but not declared here, so they come from
 * LeweiBugtagsFormActivity. That superclass reads field values through the fieldValue override
 * below.
 */
public final class LeweiBugtagsDraftActivity extends LeweiBugtagsFormActivity {
    /**
     * Read once at class load from the system property "bugtags.tracker", falling back to a fixed
     * host. openLeweiDefectLink accepts a saved defect link only if its scheme and host match this
     * value.
     */
    private static final String BASE_URL = System.getProperty("bugtags.tracker", "https://tracker.example");
    /**
     * These arrays are the fixed choices passed to addOptionField. Because saveDraft stores
     * getButtonValue, the chosen label text itself, not an index, is what lands in the draft under
     * each field key.
     */
    private static final String[] STATUS_OPTIONS = {"新", "接受/处理", "已解决", "已验证", "重新打开", "已拒绝", "已关闭", "延期处理"};
    private static final String[] PRIORITY_OPTIONS = {"-空-", "紧急", "高", "中", "低", "无关紧要"};
    private static final String[] SEVERITY_OPTIONS = {"未设置", "致命", "严重", "一般", "提示", "建议"};
    private static final String[] OPERATING_SYSTEM_OPTIONS = {"未设置", "Android", "iOS", "服务器", "后台", "H5", "小程序"};
    private static final String[] MODULE_OPTIONS = {
            "直播间", "我的", "任务中心", "消息中心", "首页", "积分商城（兑换）", "游客模式", "充值", "优惠券", "在线客服",
            "我的订单", "我的背包", "提交订单", "高光视频", "游戏记录", "青少年模式", "充值明细", "转化活动页", "专题",
            "设置", "娃娃详情", "记录"
    };
    /**
     * The member picker shows these preset entries before any search is run. The first search
     * replaces them with the names returned by LeweiDirectReporter.listMembers.
     */
    private static final String[] MEMBER_NAMES = {
            "成员01", "成员02", "成员03", "成员04", "成员05", "成员06", "成员07", "成员08", "成员09", "成员10",
            "成员11", "成员12", "成员13", "成员14", "成员15", "成员16", "成员17", "成员18", "成员19"
    };
    /**
     * onActivityResult ignores every result whose request code differs from this one.
     */
    private static final int REQUEST_PICK_VIDEO = 4101;
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes. copyVideoToCache aborts once the running byte count
     * goes above this value, so a file of exactly this size is still accepted.
     */
    private static final long MAX_VIDEO_BYTES = 200L * 1024L * 1024L;
    /**
     * This executor is static, so it is shared by every instance and is not shut down in
     * onDestroy. A resubmission therefore keeps running after finish() or recreate(), and its
     * single thread runs submissions one at a time, even across activity instances.
     */
    private static final ExecutorService submitExecutor = Executors.newSingleThreadExecutor();

    /**
     * Loaded in onCreate and mutated in place by saveDraft and by the video-pick result. Every
     * method after onCreate assumes it is non-null, because onCreate finishes before building the
     * UI when no draft exists.
     */
    private JSONObject draft;
    /**
     * Set in resubmitDraft just before the background submit is queued. It is cleared on the UI
     * thread by whichever result handler runs, so repeated taps cannot queue a second submission
     * meanwhile.
     */
    private boolean submitting;
    /**
     * While a session preparation is in flight, further ensureSession calls only merge their
     * resubmit request into retryAfterLogin instead of starting another preparation.
     */
    private boolean loginPrompting;
    /**
     * A sticky OR of every resubmit request made during one preparation. Each listener callback
     * reads and clears it, so at most one automatic resubmit follows a preparation.
     */
    private boolean retryAfterLogin;
    private EditText titleInput;
    private EditText descriptionInput;
    private EditText userIdInput;
    /**
     * Per-instance worker for option lookups and video copying. It is shut down in onDestroy,
     * unlike submitExecutor.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Starts empty so the first tap on the defect-type field triggers a fetch. It is replaced on
     * the UI thread once loadDefectTypes gets a non-empty list.
     */
    private String[] defectTypeOptions = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readDraft returning null means there is nothing to show. The activity toasts, finishes
        // and returns before any field that the other methods rely on is initialised.
        draft = new ReportDraftStore(this).readDraft();
        if (draft == null) {
            Toast.makeText(this, "暂无最近草稿", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        View screen = buildDraftScreen();
        applyWindowInsetsPadding(screen);
        setContentView(screen);
        // Passing false checks and prepares the session up front without queuing an automatic
        // resubmit when it becomes ready.
        ensureSession(false);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued lookups and interrupts a running one. Their UI callbacks also
        // check isFinishing, so late results do not touch a dead screen.
        backgroundExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    String fieldValue(String key) {
        return draft.optString(key, "");
    }

    /**
     * Builds the full view tree from the current draft contents. It is called again after a video
     * is picked, and it re-registers every field button under the same keys in fieldButtons. Edits
     * must therefore be saved into the draft before a rebuild, or they are lost.
     */
    private View buildDraftScreen() {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(PAGE_BACKGROUND_COLOR);

        FrameLayout header = new FrameLayout(this);
        header.setBackgroundColor(ACCENT_COLOR);
        header.setElevation(dp(4));
        Button back = new Button(this);
        back.setText("‹");
        back.setTextSize(38);
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER);
        back.setPadding(0, 0, 0, dp(3));
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setContentDescription("返回");
        back.setOnClickListener(ignored -> finish());
        header.addView(back, new FrameLayout.LayoutParams(
                dp(64), dp(60), Gravity.CENTER_VERTICAL | Gravity.START));
        TextView title = new TextView(this);
        title.setText("最近草稿");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(60), Gravity.CENTER));
        page.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(20), dp(20), dp(20), dp(28));
        scroll.addView(content);
        // Height 0 with weight 1 makes the scroll area take all space left below the fixed 60dp
        // header.
        page.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        TextView description = new TextView(this);
        description.setText("保留最近一次点击提交时的内容，可直接复制或修改后保存。");
        description.setTextSize(14);
        description.setTextColor(0xFF6D6879);
        description.setLineSpacing(dp(3), 1.0f);
        content.addView(description);

        String syncStatus = draft.optString("sync_status");
        // The banner appears only for these three sync states. The reason shown is
        // sync_failure_reason when the draft has one; otherwise it is a status-specific hint.
        // Partial and uncertain use amber colours, while failed uses red.
        if ("failed".equals(syncStatus) || "partial".equals(syncStatus) || "uncertain".equals(syncStatus)) {
            boolean partial = "partial".equals(syncStatus);
            boolean uncertain = "uncertain".equals(syncStatus);
            TextView failure = new TextView(this);
            failure.setText(uncertain
                    ? "Acme创建结果不明：" + draft.optString(
                    "sync_failure_reason", "请先按标题在Acme核对")
                    : partial
                    ? "Acme缺陷已创建，但附件未完整同步：" + draft.optString(
                    "sync_failure_reason", "请打开缺陷核对附件")
                    : "Acme同步失败：" + draft.optString(
                    "sync_failure_reason", "请点击重新同步"));
            failure.setTextSize(14);
            failure.setTextColor((partial || uncertain) ? 0xFF9A5B00 : 0xFFC83C50);
            failure.setPadding(dp(14), dp(12), dp(14), dp(12));
            failure.setBackground(createRoundedBackground(
                    (partial || uncertain) ? 0xFFFFF7E6 : 0xFFFFF2F3,
                    (partial || uncertain) ? 0xFFF0CC84 : 0xFFF5BEC5, 1, 10));
            addWithTopMargin(content, failure, 12);
            // Requires both the partial state and a non-blank saved URL. An uncertain or failed
            // draft has no created defect to open.
            if (partial && !draft.optString("sync_lewei_url").trim().isEmpty()) {
                Button link = createSecondaryButton("打开已创建的Acme缺陷");
                link.setOnClickListener(ignored -> openLeweiDefectLink());
                addWithTopMargin(content, link, 10);
            }
        }

        addAttachmentPreview(content);

        LinearLayout summary = createCard();
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
        summaryParams.topMargin = dp(16);
        content.addView(summary, summaryParams);
        addInfoRow(summary, "项目", draft.optString("project_name", "未设置"));
        addInfoRow(summary, "保存时间", formatSavedTime());
        addInfoRow(summary, "测试人员",
                draft.optString("testers", draft.optString("reporter", "未设置")));
        if ("partial".equals(syncStatus)) {
            addInfoRow(summary, "同步状态", "缺陷已创建，附件未完整同步");
        }
        if ("uncertain".equals(syncStatus)) {
            addInfoRow(summary, "同步状态", "创建结果待Acme核对");
        }

        addWithTopMargin(content, createLabel("标题"), 18);
        titleInput = createTextInput("标题（选填）", false);
        titleInput.setText(draft.optString("title", ""));
        content.addView(titleInput, new LinearLayout.LayoutParams(-1, dp(54)));

        addWithTopMargin(content, createLabel("缺陷说明"), 16);
        descriptionInput = createTextInput("复现步骤、实际结果、期望结果", true);
        descriptionInput.setText(draft.optString("description", ""));
        descriptionInput.setMinLines(8);
        descriptionInput.setGravity(Gravity.TOP | Gravity.START);
        content.addView(descriptionInput, new LinearLayout.LayoutParams(-1, dp(210)));

        LinearLayout fields = createCard();
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(-1, -2);
        fieldParams.topMargin = dp(18);
        content.addView(fields, fieldParams);
        TextView fieldTitle = new TextView(this);
        fieldTitle.setText("缺陷字段（除模块外均为必填）");
        fieldTitle.setTextColor(ACCENT_COLOR);
        fieldTitle.setTextSize(16);
        fields.addView(fieldTitle);
        TextView fieldHint = new TextView(this);
        fieldHint.setText("点击字段选择选项；人员和测试版本直接读取Acme项目管理数据。 ");
        fieldHint.setTextSize(13);
        fieldHint.setTextColor(0xFF827A90);
        addWithTopMargin(fields, fieldHint, 6);
        addOptionField(fields, "status", "状态", STATUS_OPTIONS, true);
        addMemberField(fields, "assignees", "处理人", true);
        addOptionField(fields, "priority", "优先级", PRIORITY_OPTIONS, true);
        addOptionField(fields, "severity", "严重程度", SEVERITY_OPTIONS, true);
        addDefectTypeField(fields);
        addOptionField(fields, "module", "模块", MODULE_OPTIONS, false);
        addUserIdField(fields);
        addMemberField(fields, "testers", "测试人员", true);
        addOptionField(fields, "operating_system", "操作系统", OPERATING_SYSTEM_OPTIONS, true);
        addMemberField(fields, "developers", "开发人员", true);
        addMemberField(fields, "reviewers", "审核人", true);
        addVersionField(fields, "test_version", "测试版本", true);
        // Runs after addDefectTypeField has registered the button under defect_type, so the lookup
        // below finds it. The preload is silent on success but still toasts on failure.
        loadDefectTypesForField();

        Button save = createSecondaryButton("保存草稿修改");
        save.setOnClickListener(ignored -> saveDraft());
        addWithTopMargin(content, save, 20);

        // Partial and uncertain drafts may already have a defect on the tracker. For those states
        // the button first asks for confirmation before creating another defect; failed and other
        // states resubmit directly.
        boolean partial = "partial".equals(syncStatus);
        boolean uncertain = "uncertain".equals(syncStatus);
        Button resubmit = createActionButton(partial || uncertain ? "创建新的缺陷"
                : "failed".equals(syncStatus) ? "重新同步到Acme" : "重新提交");
        resubmit.setOnClickListener(ignored -> {
            if (partial || uncertain) {
                confirmCreateNewDefect();
            } else {
                resubmitDraft();
            }
        });
        addWithTopMargin(content, resubmit, 10);

        Button copy = createActionButton("复制缺陷内容");
        copy.setTextColor(BUTTON_COLOR);
        copy.setBackground(createRoundedBackground(0xFFFAF9FF, 0xFFE3DDFE, 1, 13));
        copy.setOnClickListener(ignored -> copyDefectToClipboard());
        addWithTopMargin(content, copy, 10);
        return page;
    }

    /**
     * The screenshot is loaded from the store's file when one exists; otherwise it is decoded from
     * the inline screenshot_base64 field. The screen width minus 40dp matches the content's 20dp
     * side padding, so each preview fills one page of the horizontal gallery. For example, a
     * 1080px screen at density 3 gives 1080 − 120 = 960px per item.
     */
    private void addAttachmentPreview(LinearLayout parent) {
        ReportDraftStore store = new ReportDraftStore(this);
        File screenshotFile = store.getScreenshotFile(draft);
        Bitmap shot = screenshotFile == null
                ? decodeBase64Bitmap(draft.optString("screenshot_base64", ""))
                : BitmapFactory.decodeFile(screenshotFile.getAbsolutePath());
        File video = store.getVideoFile(draft);
        if (shot == null && video == null) {
            addWithTopMargin(parent, createLabel("此草稿未保留附件，可添加本地视频后重新提交。"), 18);
        } else {
            addWithTopMargin(parent, createLabel("附件预览"), 18);
            HorizontalScrollView gallery = new HorizontalScrollView(this);
            gallery.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int width = getResources().getDisplayMetrics().widthPixels - dp(40);
            int height = dp(260);
            if (shot != null) {
                ImageView image = new ImageView(this);
                image.setImageBitmap(shot);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setBackground(createRoundedBackground(Color.WHITE, 0xFFE2DFEA, 1, 12));
                image.setContentDescription("标注截图预览");
                row.addView(image, new LinearLayout.LayoutParams(width, height));
            }
            if (video != null) {
                VideoView videoView = new VideoView(this);
                MediaController controller = new MediaController(this);
                controller.setAnchorView(videoView);
                videoView.setMediaController(controller);
                videoView.setVideoURI(Uri.fromFile(video));
                videoView.setContentDescription("录屏预览");
                videoView.setBackground(createRoundedBackground(0xFF16131E, 0xFFE2DFEA, 1, 12));
                row.addView(videoView, new LinearLayout.LayoutParams(width, height));
            }
            gallery.addView(row, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height));
            parent.addView(gallery, new LinearLayout.LayoutParams(-1, height));
            if (shot != null && video != null) {
                addWithTopMargin(parent, createLabel("左右滑动可预览图片和视频"), 6);
            }
        }
        // Saving before launching the picker persists typed edits. When the picked video comes
        // back, the screen is rebuilt from the draft, and unsaved text would be discarded.
        Button pickVideo = createSecondaryButton(video == null ? "添加本地视频" : "更换本地视频");
        pickVideo.setOnClickListener(ignored -> {
            saveDraft();
            pickVideo();
        });
        addWithTopMargin(parent, pickVideo, 12);
    }

    /**
     * The label column is fixed at 78dp and the value takes the remaining width through weight 1.
     * A null or blank value is shown as the unset placeholder.
     */
    private void addInfoRow(LinearLayout card, String label, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.TOP);
        TextView name = new TextView(this);
        name.setText(label);
        name.setTextSize(14);
        name.setTextColor(0xFF827A90);
        row.addView(name, new LinearLayout.LayoutParams(dp(78), -2));
        TextView text = new TextView(this);
        text.setText(value == null || value.trim().isEmpty() ? "未设置" : value);
        text.setTextSize(14);
        text.setTextColor(0xFF282438);
        text.setLineSpacing(dp(3), 1.0f);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(10);
        card.addView(row, params);
    }

    /**
     * If options are already cached, the dialog opens at once with the current button value merged
     * in. Otherwise the tap starts a fetch that opens the dialog when the fetch completes.
     * Registering the button in fieldButtons is what makes saveDraft persist the value.
     */
    private void addDefectTypeField(LinearLayout parent) {
        addWithTopMargin(parent, createLabel("缺陷类型（必填）"), 14);
        Button button = createFieldButton(draft.optString("defect_type", ""));
        button.setOnClickListener(ignored -> {
            if (defectTypeOptions.length > 0) {
                showOptionDialog("缺陷类型", button, mergeOptions(defectTypeOptions, getButtonValue(button)));
            } else {
                loadDefectTypes(button, true);
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(-1, dp(48)));
        fieldButtons.put("defect_type", button);
    }

    private void loadDefectTypesForField() {
        Button button = fieldButtons.get("defect_type");
        if (button != null) {
            loadDefectTypes(button, false);
        }
    }

    /**
     * A missing project key stops the lookup with a toast, even during the silent preload. An
     * empty result is turned into an exception, so it is reported through the same error toast as
     * a network failure.
     */
    private void loadDefectTypes(Button button, boolean showAfterLoad) {
        String projectKey = draft.optString("project_key", "").trim();
        if (projectKey.isEmpty()) {
            Toast.makeText(this, "草稿缺少项目，无法读取缺陷类型", Toast.LENGTH_SHORT).show();
            return;
        }
        backgroundExecutor.execute(() -> {
            try {
                String[] options = fetchDefectTypes(projectKey);
                if (options.length == 0) {
                    throw new IllegalStateException("当前项目未下发缺陷类型");
                }
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    defectTypeOptions = options;
                    if (showAfterLoad) {
                        showOptionDialog("缺陷类型", button, mergeOptions(options, getButtonValue(button)));
                    }
                });
            } catch (Exception exception) {
                reportErrorOnUi("缺陷类型", exception);
            }
        });
    }

    /**
     * The number input type and the length filter cap entry at 8 characters but do not force
     * exactly 8. saveDraft rejects any non-empty value that is not exactly eight digits.
     */
    private void addUserIdField(LinearLayout parent) {
        addWithTopMargin(parent, createLabel("用户ID（选填）"), 14);
        userIdInput = createTextInput("输入 8 位用户ID（选填）", false);
        userIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        userIdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        userIdInput.setText(draft.optString("user_id", ""));
        parent.addView(userIdInput, new LinearLayout.LayoutParams(-1, dp(48)));
    }

    /**
     * Values come only from the picker dialog. The button text is the stored value, and the
     * dialog's clear button sets it to an empty string.
     */
    private void addMemberField(LinearLayout parent, String key, String label, boolean required) {
        addWithTopMargin(parent, createLabel(label + (required ? "（必填）" : "（选填）")), 14);
        Button button = createFieldButton(draft.optString(key, ""));
        button.setOnClickListener(ignored -> showMemberPickerDialog(label, button));
        parent.addView(button, new LinearLayout.LayoutParams(-1, dp(48)));
        fieldButtons.put(key, button);
    }

    /**
     * Tapping the button fetches the project's test versions each time before showing the choices;
     * no list is cached between taps.
     */
    private void addVersionField(LinearLayout parent, String key, String label, boolean required) {
        addWithTopMargin(parent, createLabel(label + (required ? "（必填）" : "（选填）")), 14);
        Button button = createFieldButton(draft.optString(key, ""));
        button.setOnClickListener(ignored -> showTestVersionPicker(label, button));
        parent.addView(button, new LinearLayout.LayoutParams(-1, dp(48)));
        fieldButtons.put(key, button);
    }

    /**
     * The search button's listener is installed in the show listener, after the dialog exists.
     * This replaces the default handling, so searching keeps the dialog open. Tapping a list row
     * stores that row's text in the field button and dismisses the dialog; the clear button stores
     * an empty value.
     */
    private void showMemberPickerDialog(String title, Button button) {
        String projectKey = draft.optString("project_key", "").trim();
        if (projectKey.isEmpty()) {
            Toast.makeText(this, "草稿缺少项目，无法读取项目成员", Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(20), dp(8), dp(20), 0);
        EditText input = createTextInput("输入姓名后搜索", false);
        input.setSingleLine(true);
        content.addView(input, new LinearLayout.LayoutParams(-1, dp(48)));
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        for (String member : MEMBER_NAMES) {
            adapter.add(member);
        }
        list.setEnabled(true);
        content.addView(list, new LinearLayout.LayoutParams(-1, dp(260)));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("选择" + title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setNeutralButton("清空", (unusedDialog, unusedWhich) -> setButtonValue(button, ""))
                .setPositiveButton("搜索", null)
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            setButtonValue(button, adapter.getItem(position));
            dialog.dismiss();
        });
        dialog.setOnShowListener(ignored -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(value -> startMemberSearch(
                        projectKey, input.getText().toString().trim(), adapter, list)));
        dialog.show();
    }

    /**
     * A missing project key stops the picker with a toast. Otherwise the fetched versions, merged
     * with the current value, are shown only after the fetch succeeds and only if the activity is
     * not finishing.
     */
    private void showTestVersionPicker(String title, Button button) {
        String projectKey = draft.optString("project_key", "").trim();
        if (projectKey.isEmpty()) {
            Toast.makeText(this, "草稿缺少项目，无法读取测试版本", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "正在读取Acme测试版本", Toast.LENGTH_SHORT).show();
        backgroundExecutor.execute(() -> {
            try {
                String[] versions = mergeOptions(fetchTestVersions(projectKey),
                        getButtonValue(button));
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        showOptionDialog(title, button, versions);
                    }
                });
            } catch (Exception exception) {
                reportErrorOnUi("测试版本", exception);
            }
        });
    }

    /**
     * Disabling the list and showing a loading row stops the placeholder text from being picked as
     * a member. After the fetch, the list stays disabled when nothing matched, so the not-found
     * row cannot be selected either.
     */
    private void startMemberSearch(String projectKey, String name, ArrayAdapter<String> adapter,
                                   ListView list) {
        list.setEnabled(false);
        adapter.clear();
        adapter.add("正在读取Acme成员...");
        backgroundExecutor.execute(() -> {
            try {
                String[] members = LeweiDirectReporter.listMembers(
                        new ReporterSession(this), projectKey, name);
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    adapter.clear();
                    for (String member : members) {
                        adapter.add(member);
                    }
                    if (members.length == 0) {
                        adapter.add("未找到匹配成员");
                    }
                    list.setEnabled(members.length > 0);
                });
            } catch (Exception exception) {
                reportErrorOnUi("项目成员", exception);
            }
        });
    }

    /**
     * On SessionExpiredException the session is refreshed and the lookup is tried exactly once
     * more. A second failure propagates to the caller's error toast.
     */
    private String[] fetchDefectTypes(String projectKey) throws Exception {
        ReporterSession session = new ReporterSession(this);
        try {
            return LeweiDirectReporter.listBugTypes(session, projectKey);
        } catch (LeweiDirectReporter.SessionExpiredException exception) {
            LeweiDirectReporter.refreshSession(session);
            return LeweiDirectReporter.listBugTypes(session, projectKey);
        }
    }

    private String[] fetchTestVersions(String projectKey) throws Exception {
        ReporterSession session = new ReporterSession(this);
        try {
            return LeweiDirectReporter.listTestVersions(session, projectKey);
        } catch (LeweiDirectReporter.SessionExpiredException exception) {
            LeweiDirectReporter.refreshSession(session);
            return LeweiDirectReporter.listTestVersions(session, projectKey);
        }
    }

    /**
     * Posts to the UI thread because callers run on backgroundExecutor. The exception message,
     * when present, is appended after a colon.
     */
    private void reportErrorOnUi(String label, Exception exception) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            String message = exception.getMessage();
            Toast.makeText(this, "无法读取Acme" + label + (message == null ? "" : "：" + message),
                    Toast.LENGTH_LONG).show();
        });
    }

    private LinearLayout createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(16), dp(16), dp(16), dp(14));
        card.setBackground(createRoundedBackground(Color.WHITE, Color.WHITE, 0, 14));
        card.setElevation(dp(2));
        return card;
    }

    /**
     * A data URI is reduced to the text after its first comma. For example,
     * "data:image/png;base64,AAAA" becomes "AAAA". Any decode error, and undecodable bytes, give
     * null, which the preview treats as no screenshot.
     */
    private Bitmap decodeBase64Bitmap(String value) {
        try {
            int comma = value.indexOf(',');
            String encoded = value.startsWith("data:") && comma >= 0
                    ? value.substring(comma + 1) : value;
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * The user ID is validated before anything is written, so a value like "1234567" leaves the
     * draft untouched and returns false. Every button in fieldButtons is copied into the draft
     * under its key. Callers use the boolean to abort copy and resubmit when saving fails.
     */
    private boolean saveDraft() {
        try {
            String userId = userIdInput == null ? "" : userIdInput.getText().toString().trim();
            if (!userId.isEmpty() && !isEightDigitUserId(userId)) {
                Toast.makeText(this, "用户ID需为8位数字", Toast.LENGTH_SHORT).show();
                return false;
            }
            draft.put("title", titleInput.getText().toString().trim());
            draft.put("description", descriptionInput.getText().toString().trim());
            draft.put("user_id", userId);
            for (Map.Entry<String, Button> field : fieldButtons.entrySet()) {
                draft.put(field.getKey(), getButtonValue(field.getValue()));
            }
            ReportDraftStore store = new ReportDraftStore(this);
            store.saveDraft(draft, draft.optString("project_name", "未设置"));
            Toast.makeText(this, "草稿已保存", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception exception) {
            Toast.makeText(this, "草稿保存失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * matches needs the whole string to match, and Java's \d covers only the ASCII digits 0–9 by
     * default.
     */
    private static boolean isEightDigitUserId(String value) {
        return value != null && value.matches("\\d{8}");
    }

    /**
     * A missing or zero saved_at shows the just-now label. Otherwise the epoch milliseconds are
     * formatted in the device's default time zone.
     */
    private String formatSavedTime() {
        long savedAt = draft.optLong("saved_at", 0L);
        if (savedAt == 0L) {
            return "刚刚";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(savedAt));
    }

    /**
     * Choosing to continue calls resubmitDraft, which creates a new defect rather than updating
     * the one that may already exist.
     */
    private void confirmCreateNewDefect() {
        new AlertDialog.Builder(this)
                .setTitle("确认创建新的缺陷？")
                .setMessage("当前草稿的创建结果可能已到达Acme。重新提交会创建一条新的缺陷，不能补传原缺陷附件。"
                        + "请先按标题在Acme核对，确认未创建后再继续。")
                .setNegativeButton("取消", null)
                .setPositiveButton("仍要创建", (dialog, which) -> resubmitDraft())
                .show();
    }

    /**
     * Only the scheme and host are compared, case-insensitively, against BASE_URL; port and path
     * are not checked. A failure to launch a viewer, such as having no app for the URI, is
     * reported by a toast instead of crashing.
     */
    private void openLeweiDefectLink() {
        Uri uri = Uri.parse(draft.optString("sync_lewei_url", "").trim());
        Uri tracker = Uri.parse(BASE_URL);
        if (!tracker.getScheme().equalsIgnoreCase(uri.getScheme())
                || !tracker.getHost().equalsIgnoreCase(uri.getHost())) {
            Toast.makeText(this, "Acme缺陷地址无效", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception exception) {
            Toast.makeText(this, "无法打开Acme缺陷", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The view's own padding is captured once, outside the listener. Each inset dispatch therefore
     * sets base plus insets instead of adding to the previous result. On API 30 and later, display
     * cutouts are included. The insets are returned unconsumed, and requestApplyInsets triggers
     * the first dispatch.
     */
    private void applyWindowInsetsPadding(View root) {
        int left = root.getPaddingLeft();
        int top = root.getPaddingTop();
        int right = root.getPaddingRight();
        int bottom = root.getPaddingBottom();
        root.setOnApplyWindowInsetsListener((view, insets) -> {
            int systemLeft;
            int systemTop;
            int systemRight;
            int systemBottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Insets safeInsets = insets.getInsets(
                        WindowInsets.Type.systemBars()
                                | WindowInsets.Type.displayCutout());
                systemLeft = safeInsets.left;
                systemTop = safeInsets.top;
                systemRight = safeInsets.right;
                systemBottom = safeInsets.bottom;
            } else {
                systemLeft = insets.getSystemWindowInsetLeft();
                systemTop = insets.getSystemWindowInsetTop();
                systemRight = insets.getSystemWindowInsetRight();
                systemBottom = insets.getSystemWindowInsetBottom();
            }
            view.setPadding(left + systemLeft, top + systemTop,
                    right + systemRight, bottom + systemBottom);
            return insets;
        });
        root.requestApplyInsets();
    }

    /**
     * Blank values and the unset placeholder are skipped, and a newline is written only between
     * entries. For example, title "A", a blank description and project "P" produce two lines, one
     * for title and one for project.
     */
    private void appendLine(StringBuilder builder, String label, String value) {
        String cleaned = value == null ? "" : value.trim();
        if (!cleaned.isEmpty() && !"未设置".equals(cleaned)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(label).append("：").append(cleaned);
        }
    }

    /**
     * Returns false without doing anything when the web login is already active or the project
     * session is not valid; the caller then handles login itself. Otherwise it returns true and
     * either merges the request into the preparation already running or starts a new one. Each
     * callback clears loginPrompting so a later call can start again.
     */
    private boolean ensureSession(boolean resumeReportAfterSuccess) {
        ReporterSession session = new ReporterSession(this);
        if (session.isWebLoggedIn() || !session.isProjectSessionValid()) {
            return false;
        }
        retryAfterLogin = retryAfterLogin || resumeReportAfterSuccess;
        if (loginPrompting) {
            return true;
        }
        loginPrompting = true;
        LeweiBugtagsSSOLogin.prepareActiveSession(this, draft.optString("project_key", ""),
                new LeweiBugtagsSSOLogin.SessionPreparationListener() {
                    @Override
                    public void onLoginRequired() {
                        loginPrompting = false;
                        // The flag is read and cleared before starting the interactive login, so
                        // only this login attempt carries the automatic resubmit.
                        boolean autoResubmit = retryAfterLogin;
                        retryAfterLogin = false;
                        if (!isFinishing() && !isDestroyed()) {
                            Toast.makeText(LeweiBugtagsDraftActivity.this,
                                    "Acme登录会话已失效，请重新登录", Toast.LENGTH_LONG).show();
                            startSsoLogin(autoResubmit);
                        }
                    }

                    @Override
                    public void onReady() {
                        loginPrompting = false;
                        boolean autoResubmit = retryAfterLogin;
                        retryAfterLogin = false;
                        if (autoResubmit && !isFinishing() && !isDestroyed()) {
                            resubmitDraft();
                        }
                    }

                    @Override
                    public void onTemporaryFailure(Exception exception) {
                        loginPrompting = false;
                        // The toast appears only when a resubmit was waiting on this preparation.
                        // The silent check started from onCreate fails quietly.
                        if (retryAfterLogin) {
                            retryAfterLogin = false;
                            Toast.makeText(LeweiBugtagsDraftActivity.this,
                                    "安全上报会话恢复失败，草稿已保留，请检查网络后重试",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
        return true;
    }

    /**
     * After a completed login, the draft is resubmitted only when requested and while the activity
     * is still alive. Cancelling leaves the draft as it is.
     */
    private void startSsoLogin(boolean resubmitAfterSuccess) {
        LeweiBugtagsSSOLogin.present(
                this,
                null,
                draft.optString("project_key", ""),
                new LeweiBugtagsSSOLogin.Listener() {
                    @Override
                    public void onCompleted(String displayName) {
                        if (!resubmitAfterSuccess || isFinishing() || isDestroyed()) {
                            return;
                        }
                        resubmitDraft();
                    }

                    @Override
                    public void onCancelled() {
                    }
                }
        );
    }

    /**
     * The read-permission flag on the request lets the content resolver open the returned document
     * URI in copyVideoToCache.
     */
    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        backgroundExecutor.execute(() -> {
            File temporaryVideo = null;
            try {
                temporaryVideo = copyVideoToCache(uri);
                File savedVideo = new ReportDraftStore(this).saveVideo(temporaryVideo);
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    try {
                        // After setting video_path, saveDraft persists it together with the
                        // current inputs. The screen is then rebuilt so the preview and the
                        // pick-button label reflect the new video.
                        draft.put("video_path", savedVideo.getAbsolutePath());
                        saveDraft();
                        View screen = buildDraftScreen();
                        applyWindowInsetsPadding(screen);
                        setContentView(screen);
                    } catch (Exception exception) {
                        String message = exception.getMessage();
                        Toast.makeText(this, message == null ? "添加草稿视频失败" : message,
                                Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception exception) {
                String message = exception.getMessage();
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        Toast.makeText(this, message == null ? "添加草稿视频失败" : message,
                                Toast.LENGTH_LONG).show();
                    }
                });
            } finally {
                if (temporaryVideo != null) {
                    temporaryVideo.delete();
                }
            }
        });
    }

    /**
     * The timestamped name keeps successive picks from colliding in the cache directory. Bytes are
     * streamed in 64 KiB chunks, and the running total is checked before each write. Any failure,
     * including the size limit, deletes the partial file and rethrows. A zero-length result is
     * also rejected and deleted.
     */
    private File copyVideoToCache(Uri uri) throws Exception {
        File output = new File(getCacheDir(), "draft-video-" + System.currentTimeMillis() + ".mp4");
        try (InputStream input = getContentResolver().openInputStream(uri);
             FileOutputStream stream = new FileOutputStream(output, false)) {
            if (input == null) {
                throw new IllegalArgumentException("无法读取所选视频");
            }
            byte[] buffer = new byte[64 * 1024];
            long total = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                total += read;
                if (total > MAX_VIDEO_BYTES) {
                    throw new IllegalArgumentException("视频不能超过 200 MB");
                }
                stream.write(buffer, 0, read);
            }
        } catch (Exception exception) {
            output.delete();
            throw exception;
        }
        if (output.length() == 0) {
            output.delete();
            throw new IllegalArgumentException("所选视频为空");
        }
        return output;
    }

    /**
     * Steps run in order: the busy guard, then save and validate, project key, required fields,
     * and login. Each one can stop the resubmit before anything is marked as syncing. The draft is
     * serialised to a string on the UI thread so later edits cannot change what the background
     * thread sends.
     */
    private void resubmitDraft() {
        if (submitting) {
            return;
        }
        if (!saveDraft()) {
            return;
        }
        String projectKey = draft.optString("project_key", "").trim();
        if (projectKey.isEmpty()) {
            Toast.makeText(this, "该旧草稿缺少项目信息，请重新创建缺陷", Toast.LENGTH_LONG).show();
            return;
        }
        String missingFields = collectMissingRequiredFields();
        if (!missingFields.isEmpty()) {
            Toast.makeText(this, "请补充必填字段：" + missingFields, Toast.LENGTH_LONG).show();
            return;
        }
        ReporterSession session = new ReporterSession(this);
        // When ensureSession returns true, a preparation is running that will resubmit when ready.
        // Otherwise the interactive login is opened with resubmit enabled.
        if (!session.isWebLoggedIn()) {
            if (ensureSession(true)) {
                return;
            }
            Toast.makeText(this, "登录已失效，请重新登录后提交", Toast.LENGTH_LONG).show();
            startSsoLogin(true);
            return;
        }
        submitting = true;
        ReportDraftStore store = new ReportDraftStore(this);
        store.markSyncing();
        Toast.makeText(this, "已开始重新提交，正在后台同步", Toast.LENGTH_SHORT).show();
        String draftCopy = draft.toString();
        File video = store.getVideoFile(draft);
        submitExecutor.execute(() -> submitDraftReport(draftCopy, video));
    }

    /**
     * Runs on submitExecutor. Project access is checked first, so a project the account can no
     * longer see fails before any defect is created. An empty warning marks the draft synced; a
     * non-empty warning marks it partial with the created URL. Each catch records a matching sync
     * state and posts a UI handler that clears submitting. The specific exceptions are caught
     * before the general one.
     */
    private void submitDraftReport(String draftJson, File video) {
        try {
            ReporterSession session = new ReporterSession(this);
            verifyProjectAccess(session, new JSONObject(draftJson).optString("project_key", ""));
            LeweiDirectReporter.SubmitResult result =
                    LeweiDirectReporter.submitReport(session, new JSONObject(draftJson), video);
            if (result.warning.isEmpty()) {
                new ReportDraftStore(this).markSynced("");
            } else {
                new ReportDraftStore(this).markPartial(
                        "", result.warning, result.url);
            }
            runOnUiThread(() -> onResubmitResult(result));
        } catch (LeweiDirectReporter.SessionExpiredException exception) {
            new ReportDraftStore(this).markFailed(
                    "", "Acme会话需要重新验证，请手动登录后重试");
            runOnUiThread(() -> showSessionExpiredToast());
        } catch (LeweiDirectReporter.ProjectAccessException exception) {
            new ReportDraftStore(this).markFailed(
                    "", "当前账号已无此项目的缺陷创建权限，草稿已保留");
            runOnUiThread(() -> showNoPermissionToast());
        } catch (LeweiDirectReporter.SubmissionUncertainException exception) {
            new ReportDraftStore(this).markUncertain(
                    "", "创建结果不明，请先按标题在Acme核对，确认未创建后再创建新的缺陷");
            runOnUiThread(() -> showUncertainAndRecreate());
        } catch (Exception exception) {
            String message = exception.getMessage();
            new ReportDraftStore(this).markFailed(
                    "", message == null ? "Resubmission failed" : message);
            runOnUiThread(() -> showResubmitFailedToast(message));
        }
    }

    /**
     * A partial result recreates the activity so the reloaded draft shows the partial banner and
     * the link button. A full success closes the screen.
     */
    private void onResubmitResult(LeweiDirectReporter.SubmitResult result) {
        submitting = false;
        if (!result.warning.isEmpty()) {
            Toast.makeText(this, "缺陷已创建，附件未完整同步，请先核对原缺陷",
                    Toast.LENGTH_LONG).show();
            recreate();
            return;
        }
        Toast.makeText(this, "Defect submitted to Acme", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showSessionExpiredToast() {
        submitting = false;
        Toast.makeText(
                this,
                "会话需要重新验证，草稿已保留，请手动登录后重试",
                Toast.LENGTH_LONG
        ).show();
    }

    private void showNoPermissionToast() {
        submitting = false;
        Toast.makeText(
                this,
                "当前账号已无此项目的缺陷创建权限，草稿已保留",
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * recreate reloads the draft from the store, which now holds the uncertain state. The screen
     * then shows the amber banner and the confirmation-guarded create button.
     */
    private void showUncertainAndRecreate() {
        submitting = false;
        Toast.makeText(
                this,
                "创建结果不明，草稿已保留。请先按标题在Acme核对",
                Toast.LENGTH_LONG
        ).show();
        recreate();
    }

    private void showResubmitFailedToast(String message) {
        submitting = false;
        Toast.makeText(
                this,
                message == null ? "Resubmission failed" : message,
                Toast.LENGTH_LONG
        ).show();
    }

    // Posts the draft to the server as a queued sync job authorised by the bearer token.
    private void submitMobileReport(String projectKey, String body, String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BASE_URL + "/api/projects/"
                    + projectKey + "/mobile-reports").openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Authorization", "Bearer " + token);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(bytes);
            }
            int responseCode = connection.getResponseCode();
            String response = readStream(responseCode >= 400
                    ? connection.getErrorStream() : connection.getInputStream());
            if (responseCode == 401) {
                new ReportDraftStore(this).markFailed("", "登录需要重新验证，请手动登录后同步");
                runOnUiThread(() -> showLoginRequiredToast());
                return;
            }
            if (responseCode < 200 || responseCode >= 300) {
                throw new IllegalStateException(response.isEmpty() ? "HTTP " + responseCode : response);
            }
            String jobId = new JSONObject(response).optString("job_id", "");
            if (jobId.isEmpty()) {
                throw new IllegalStateException("未收到同步任务编号");
            }
            new ReportDraftStore(this).markSyncingJob(jobId);
            runOnUiThread(() -> onResubmitQueued());
        } catch (Exception exception) {
            String message = exception.getMessage();
            new ReportDraftStore(this).markFailed("", message == null ? "重新提交失败" : message);
            runOnUiThread(() -> showQueuedResubmitFailed(message));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String readStream(InputStream stream) throws Exception {
        if (stream == null) {
            return "";
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream input = stream) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return output.toString(StandardCharsets.UTF_8.name());
    }

    private void showLoginRequiredToast() {
        submitting = false;
        Toast.makeText(
                this,
                "登录需要重新验证，草稿已保留，请手动登录后同步",
                Toast.LENGTH_LONG
        ).show();
    }

    private void onResubmitQueued() {
        Toast.makeText(this, "已重新提交，后台正在同步", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showQueuedResubmitFailed(String message) {
        submitting = false;
        Toast.makeText(
                this,
                "重新提交失败：" + (message == null ? "请稍后再试" : message),
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * An empty normalised key skips the check entirely. An expired session is refreshed and the
     * list is fetched once more; an exception from that second fetch is not caught by the sibling
     * catch and propagates to submitDraftReport. Only an exact match on project.key passes. A
     * readable list without the key throws ProjectAccessException, which submitDraftReport records
     * as a permission failure.
     */
    private void verifyProjectAccess(ReporterSession session, String projectKey)
            throws Exception {
        String normalizedKey = LeweiDirectReporter.toProjectKey(projectKey);
        if (normalizedKey.isEmpty()) {
            return;
        }
        LeweiBugtagsProject[] projects;
        try {
            projects = LeweiDirectReporter.listProjects(session);
        } catch (LeweiDirectReporter.SessionExpiredException exception) {
            LeweiDirectReporter.refreshSession(session);
            projects = LeweiDirectReporter.listProjects(session);
        } catch (Exception exception) {
            // The project list could not be read; let the submission go ahead.
            return;
        }
        for (LeweiBugtagsProject project : projects) {
            if (normalizedKey.equals(project.key)) {
                return;
            }
        }
        throw new LeweiDirectReporter.ProjectAccessException();
    }

    /**
     * The draft is saved first, so the copied text matches the inputs, and an invalid user ID
     * stops the copy. The sync lines are added only for partial or uncertain drafts. The device
     * line is read from the environment object only when the draft contains one.
     */
    private void copyDefectToClipboard() {
        if (!saveDraft()) {
            return;
        }
        StringBuilder content = new StringBuilder();
        appendLine(content, "标题", draft.optString("title", ""));
        appendLine(content, "缺陷说明", draft.optString("description", ""));
        appendLine(content, "项目", draft.optString("project_name", ""));
        appendLine(content, "状态", draft.optString("status", ""));
        appendLine(content, "优先级", draft.optString("priority", ""));
        appendLine(content, "严重程度", draft.optString("severity", ""));
        appendLine(content, "缺陷类型", draft.optString("defect_type", ""));
        appendLine(content, "模块", draft.optString("module", ""));
        appendLine(content, "用户ID", draft.optString("user_id", ""));
        appendLine(content, "测试版本", draft.optString("test_version", ""));
        if ("partial".equals(draft.optString("sync_status"))
                || "uncertain".equals(draft.optString("sync_status"))) {
            appendLine(content, "同步状态",
                    "partial".equals(draft.optString("sync_status"))
                            ? "缺陷已创建，附件未完整同步" : "创建结果待Acme核对");
            appendLine(content, "同步说明",
                    draft.optString("sync_failure_reason", ""));
            appendLine(content, "Acme缺陷",
                    draft.optString("sync_lewei_url", ""));
        }
        JSONObject environment = draft.optJSONObject("environment");
        if (environment != null) {
            appendLine(content, "设备", environment.optString("设备", ""));
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Acme缺陷草稿", content.toString().trim()));
        Toast.makeText(this, "缺陷内容已复制", Toast.LENGTH_SHORT).show();
    }
}
