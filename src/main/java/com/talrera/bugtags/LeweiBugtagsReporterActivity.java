/*
 * Runs the bug-report form and files what it collects. onCreate takes the static LaunchConfig,
 * resolves the reporter and default project, builds the screen, then reads the project's defect
 * types, members and test versions on a per-form background thread. Each dropdown lives in a slot
 * that is rebuilt in place when its options change, and the trigger buttons in fieldButtons supply
 * the report's field values. A submit validates the form, builds a JSON report, saves it as the
 * draft, queues submitReport on a shared single-thread executor and closes the form. submitReport
 * then updates the draft's state and posts the outcome to a listener on the main thread.
 */
package com.talrera.bugtags;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The report form: the screenshot to mark up, the project, the text and the tracker's fields. A
 * submit saves the report as the latest draft, closes the form and files the report in the
 * background; the listeners of LaunchConfig hear how it ended.
 */
public final class LeweiBugtagsReporterActivity extends LeweiBugtagsFormActivity {
    /**
     * Intent extra that carries the reporter name. The presenter puts a trimmed or empty value
     * here, and onCreate falls back to the session account when it is blank.
     */
    static final String EXTRA_REPORTER = "reporter";
    /**
     * Order matters: buildScreen and loadProjectData pair these keys by index with the options'
     * people arrays and with the labels. Each key is also the report key for that field.
     */
    private static final String[] PERSON_FIELDS = {"assignees", "testers", "developers", "reviewers"};
    /**
     * Submissions outlive the form, which closes as soon as the report is queued.
     */
    private static final ExecutorService submitExecutor = Executors.newSingleThreadExecutor();

    /**
     * Used as the click callback for both person rows and option rows in showChoices, not only for
     * people.
     */
    public interface OnPersonPicked {
        void onPicked(String person);
    }

    /**
     * What the next reporter opens with. It is static because the form is started by an Intent;
     * a later set replaces the earlier screenshot, projects and listeners.
     */
    public static final class LaunchConfig {
        /**
         * Volatile so that a set made on any thread is seen by onCreate. Each form reads it once
         * into its own field, so a later set does not change a form that is already open.
         */
        public static volatile LaunchConfig config;

        public final Bitmap screenshot;
        public final List<LeweiBugtagsProject> projects;
        public final String testVersion;
        public final LeweiBugtagsReporterOptions options;
        public final LeweiBugtagsPresenter.SubmissionListener submissionListener;
        public final LeweiBugtagsPresenter.FailureListener failureListener;

        private LaunchConfig(
                Bitmap screenshot,
                List<LeweiBugtagsProject> projects,
                String testVersion,
                LeweiBugtagsReporterOptions options,
                LeweiBugtagsPresenter.SubmissionListener submissionListener,
                LeweiBugtagsPresenter.FailureListener failureListener) {
            this.screenshot = screenshot;
            // The caller's list is copied, so later changes to it do not reach the form. A null
            // list throws here, and an empty one is allowed, but onCreate closes the form for it.
            this.projects = Collections.unmodifiableList(new ArrayList<>(projects));
            this.testVersion = testVersion == null ? "" : testVersion.trim();
            this.options = options == null ? new LeweiBugtagsReporterOptions() : options;
            this.submissionListener = submissionListener;
            this.failureListener = failureListener;
        }

        /**
         * A null screenshot opens the form without one.
         */
        public static void set(
                Bitmap screenshot,
                List<LeweiBugtagsProject> projects,
                String testVersion,
                LeweiBugtagsReporterOptions options,
                LeweiBugtagsPresenter.SubmissionListener submissionListener,
                LeweiBugtagsPresenter.FailureListener failureListener) {
            // The whole config is replaced at once, so the screenshot, projects and listeners of
            // one launch are never mixed with those of another.
            config = new LaunchConfig(
                    screenshot, projects, testVersion, options, submissionListener, failureListener);
        }
    }

    /**
     * One tracker read that fetch can run twice, once more after a session refresh.
     */
    private interface Loader {
        String[] load() throws Exception;
    }

    /**
     * One thread per form, so the three project reads in loadProjectData run in order and do not
     * overlap a later project switch's reads.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Maps a field key to the container that holds its current widgets. Rebuilding a field
     * replaces the container's children, so its place on the page stays the same.
     */
    private final Map<String, FrameLayout> fieldSlots = new HashMap<>();
    private LaunchConfig config;
    private LeweiBugtagsProject project;
    private String reporter;
    private LeweiBugtagsAnnotationView annotationView;
    private Button projectButton;
    private EditText titleInput;
    private EditText descriptionInput;
    private EditText userIdInput;
    /**
     * Set once a report is queued, so a second tap before finish takes effect does not queue it
     * twice.
     */
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = LaunchConfig.config;
        // A form opened without a config, or with an empty project list, shows a toast and closes
        // before any view is built.
        if (config == null || config.projects.isEmpty()) {
            Toast.makeText(this, "缺陷上报配置已失效，请重新打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A report kept while the tracker was unreachable goes out now, if it can.
        LeweiBugtagsCrashReporter.retryPendingReports(this);
        reporter = getIntent().getStringExtra(EXTRA_REPORTER);
        if (reporter == null || reporter.trim().isEmpty()) {
            // An empty or whitespace-only extra falls back to the logged-in account.
            reporter = new ReporterSession(this).getAccount();
        }
        // Must run before buildScreen, because the project button is created showing project.name.
        project = defaultProject();
        setContentView(buildScreen());
        // Must come after buildScreen: the refill steps look up the slots and buttons that
        // buildScreen registered.
        loadProjectData();
    }

    @Override
    protected void onDestroy() {
        // Interrupts any read still running. Its UI posts also check isFinishing before touching
        // the views.
        backgroundExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The options' defaults; Android when the systems offered include it.
     */
    @Override
    String fieldValue(String key) {
        LeweiBugtagsReporterOptions options = config.options;
        switch (key) {
            case "status":
                return options.defaultStatus;
            case "priority":
                return options.defaultPriority;
            case "severity":
                return options.defaultSeverity;
            case "operating_system":
                // Example: systems {"iOS", "Android"} give "Android"; {"iOS"} alone gives an empty
                // default.
                return Arrays.asList(options.operatingSystems).contains("Android") ? "Android" : "";
            default:
                return "";
        }
    }

    /**
     * The configured default project, matched by key or by the canonical "lewei_<id>" form, else
     * the first project.
     */
    private LeweiBugtagsProject defaultProject() {
        // A null key is treated as empty, and both forms are trimmed before matching.
        String wanted = config.options.defaultProjectKey == null ? "" : config.options.defaultProjectKey.trim();
        String canonical = LeweiDirectReporter.toProjectKey(wanted);
        // Candidates are tried in list order. The first that matches the key exactly, or has the
        // same canonical key, wins. When the canonical form is empty, only the exact test applies.
        for (LeweiBugtagsProject candidate : config.projects) {
            if (wanted.equals(candidate.key)
                    || (!canonical.isEmpty() && canonical.equals(LeweiDirectReporter.toProjectKey(candidate.key)))) {
                return candidate;
            }
        }
        // Safe because onCreate has already rejected an empty project list.
        return config.projects.get(0);
    }

    private View buildScreen() {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(PAGE_BACKGROUND_COLOR);

        FrameLayout header = new FrameLayout(this);
        header.setBackgroundColor(ACCENT_COLOR);
        Button back = new Button(this);
        back.setText("‹");
        back.setTextSize(38);
        back.setTextColor(Color.WHITE);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setContentDescription("返回");
        back.setOnClickListener(ignored -> finish());
        header.addView(back, new FrameLayout.LayoutParams(
                dp(64), dp(60), Gravity.CENTER_VERTICAL | Gravity.START));
        TextView title = new TextView(this);
        title.setText("缺陷上报");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(60), Gravity.CENTER));
        // Whether a draft exists is checked only while the screen is built, so the draft button
        // does not appear or change while the form stays open.
        ReportDraftStore drafts = new ReportDraftStore(this);
        if (drafts.hasDraft()) {
            // The latest draft keeps what an earlier submit sent, so a failed one can be filed again.
            Button draft = new Button(this);
            // A draft that needs attention gets a different label and a pink text colour instead
            // of white.
            draft.setText(drafts.needsAttention() ? "草稿待处理" : "最近草稿");
            draft.setAllCaps(false);
            draft.setTextSize(14);
            draft.setTextColor(drafts.needsAttention() ? 0xFFFFC3CB : Color.WHITE);
            draft.setBackgroundColor(Color.TRANSPARENT);
            draft.setOnClickListener(ignored ->
                    startActivity(new Intent(this, LeweiBugtagsDraftActivity.class)));
            header.addView(draft, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(60), Gravity.CENTER_VERTICAL | Gravity.END));
        }
        page.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(20), dp(16), dp(20), dp(28));
        scroll.addView(content);
        // Zero height with weight 1 makes the scroll area take all the height left under the fixed
        // 60 dp header.
        page.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        // Without a screenshot there is no annotationView. buildReport then skips the marker title
        // and the image.
        if (config.screenshot != null) {
            addScreenshot(content, config.screenshot);
        }

        addWithTopMargin(content, createLabel("项目"), 16);
        // The project trigger is not put in fieldButtons. The report gets the project through
        // project.key instead of the button's shown name.
        projectButton = addDropdownField(content, "project", projectNames(), project.name);
        addWithTopMargin(content, createLabel("标题（选填）"), 16);
        titleInput = createTextInput("不填时取第一条标注或说明的开头", false);
        content.addView(titleInput, new LinearLayout.LayoutParams(-1, dp(54)));
        addWithTopMargin(content, createLabel("缺陷说明（必填）"), 16);
        descriptionInput = createTextInput("复现步骤、实际结果、期望结果", true);
        descriptionInput.setMinLines(6);
        descriptionInput.setGravity(Gravity.TOP | Gravity.START);
        content.addView(descriptionInput, new LinearLayout.LayoutParams(-1, dp(170)));

        LeweiBugtagsReporterOptions options = config.options;
        addOptionField(content, "status", "状态", options.statuses, true);
        addOptionField(content, "priority", "优先级", options.priorities, true);
        addOptionField(content, "severity", "严重程度", options.severities, true);
        addWithTopMargin(content, createLabel("缺陷类型（必填）"), 14);
        // Putting the trigger in fieldButtons is what sends its value into the report under this
        // key.
        fieldButtons.put("defect_type", addDropdownField(content, "defect_type", options.defectTypes, ""));
        addWithTopMargin(content, createLabel("模块（选填）"), 14);
        fieldButtons.put("module", addDropdownField(content, "module", options.modules, ""));
        addOptionField(content, "operating_system", "操作系统", options.operatingSystems, true);
        String[][] people = {options.assignees, options.testers, options.developers, options.reviewers};
        String[] peopleLabels = {"处理人（必填）", "测试人员（必填）", "开发人员（必填）", "审核人（必填）"};
        for (int index = 0; index < PERSON_FIELDS.length; index++) {
            addWithTopMargin(content, createLabel(peopleLabels[index]), 14);
            // Only the testers field starts filled, with the reporter; the other people fields
            // start blank.
            fieldButtons.put(PERSON_FIELDS[index], addPersonField(content, PERSON_FIELDS[index],
                    people[index], "testers".equals(PERSON_FIELDS[index]) ? reporter : ""));
        }
        addWithTopMargin(content, createLabel("测试版本（必填）"), 14);
        // config.testVersion is merged into the choices and is also the starting value. merge
        // drops it when it is blank, as the presenter's empty value is.
        fieldButtons.put("test_version", addDropdownField(content, "test_version",
                merge(options.testVersions, new String[]{config.testVersion}), config.testVersion));
        addWithTopMargin(content, createLabel("用户ID（选填）"), 14);
        userIdInput = createTextInput("输入 8 位用户ID（选填）", false);
        userIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The number keyboard and the 8-character limit only restrict typing. submit still
        // requires exactly 8 digits or nothing.
        userIdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        userIdInput.setText(options.defaultUserId);
        content.addView(userIdInput, new LinearLayout.LayoutParams(-1, dp(48)));

        Button submit = createActionButton("提交缺陷");
        submit.setOnClickListener(ignored -> submit());
        addWithTopMargin(content, submit, 22);
        return page;
    }

    private void addScreenshot(LinearLayout content, Bitmap screenshot) {
        content.addView(createLabel("截图（点击截图添加标注，拖动标注可移动）"));
        // The view stretches the bitmap to its bounds, so it keeps the screenshot's proportions.
        int width = getResources().getDisplayMetrics().widthPixels - dp(40);
        // Height follows the screenshot's aspect ratio, and Math.max guards against a zero width.
        // Example: a 1080 x 2340 shot at width 960 gives height 2080.
        int height = Math.round(width * (float) screenshot.getHeight() / Math.max(1, screenshot.getWidth()));
        // Tall shots are capped at 420 dp and narrowed to keep their ratio. Example: the cap is
        // 1260 px, and the width becomes 1260 * 1080 / 2340, about 582.
        if (height > dp(420)) {
            width = Math.round(dp(420) * (float) screenshot.getWidth() / Math.max(1, screenshot.getHeight()));
            height = dp(420);
        }
        annotationView = new LeweiBugtagsAnnotationView(this, screenshot);
        // The listener reports whether the marker was just placed, which decides what the dialog's
        // negative button does.
        annotationView.setMarkerListener(this::editMarker);
        annotationView.setContentDescription("截图标注");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dp(8);
        content.addView(annotationView, params);
        LinearLayout actions = new LinearLayout(this);
        Button undo = createSecondaryButton("撤销标注");
        undo.setOnClickListener(ignored -> annotationView.removeLastMarker());
        actions.addView(undo, new LinearLayout.LayoutParams(0, dp(44), 1));
        Button clear = createSecondaryButton("清除标注");
        clear.setOnClickListener(ignored -> annotationView.clearMarkers());
        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(0, dp(44), 1);
        clearParams.leftMargin = dp(10);
        actions.addView(clear, clearParams);
        addWithTopMargin(content, actions, 10);
    }

    private void editMarker(LeweiBugtagsAnnotationView.AnnotationMarker marker, boolean isNew) {
        EditText input = createTextInput("标注处的问题（选填）", false);
        input.setText(marker.text);
        new AlertDialog.Builder(this)
                .setTitle("标注 " + marker.number)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The marker text is trimmed, and the view is redrawn to show it.
                    marker.text = input.getText().toString().trim();
                    annotationView.invalidate();
                })
                .setNegativeButton(isNew ? "删除标注" : "取消", (dialog, which) -> {
                    // Cancelling a freshly placed marker removes it, which relies on the new
                    // marker being the last one.
                    if (isNew) {
                        annotationView.removeLastMarker();
                    }
                })
                .show();
    }

    /**
     * Names keep the order of config.projects, which selectProject searches the same way.
     */
    private String[] projectNames() {
        String[] names = new String[config.projects.size()];
        for (int index = 0; index < names.length; index++) {
            names[index] = config.projects.get(index).name;
        }
        return names;
    }

    private void selectProject(String name) {
        for (LeweiBugtagsProject candidate : config.projects) {
            // The first project with that name is taken. Picking the project already shown does
            // nothing, so it is not reloaded.
            if (candidate.name.equals(name) && candidate != project) {
                project = candidate;
                loadProjectData();
                return;
            }
        }
    }

    /**
     * Reads the project's defect types, members and test versions. A list that cannot be read
     * keeps what the options gave and says so in a toast.
     */
    private void loadProjectData() {
        // The project is captured now, so results that arrive after a switch can be recognised as
        // stale.
        LeweiBugtagsProject target = project;
        ReporterSession session = new ReporterSession(this);
        backgroundExecutor.execute(() -> {
            // Each read that fails gives an empty array and its own toast, so one failure does not
            // stop the other two reads.
            String[] types = fetch(session, "缺陷类型", () -> LeweiDirectReporter.listBugTypes(session, target.key));
            String[] members = fetch(session, "项目成员", () -> LeweiDirectReporter.listMembers(session, target.key, ""));
            String[] versions = fetch(session, "测试版本", () -> LeweiDirectReporter.listTestVersions(session, target.key));
            runOnUiThread(() -> {
                // The results are dropped if the form is closing or another project was picked
                // meanwhile. The newer load fills the fields instead.
                if (isFinishing() || target != project) {
                    return;
                }
                LeweiBugtagsReporterOptions options = config.options;
                // Fetched values come first and the options' values follow, without repeats. The
                // choice shown on the button is kept as the starting value.
                refillOptionField("defect_type", merge(types, options.defectTypes));
                refillOptionField("test_version", merge(versions, merge(options.testVersions, new String[]{config.testVersion})));
                String[][] people = {options.assignees, options.testers, options.developers, options.reviewers};
                for (int index = 0; index < PERSON_FIELDS.length; index++) {
                    String key = PERSON_FIELDS[index];
                    // Each people field offers its role list from the options plus every project
                    // member. The rebuilt trigger replaces the old one in fieldButtons.
                    fieldButtons.put(key, fillPersonField(key, merge(people[index], members), getButtonValue(fieldButtons.get(key))));
                }
            });
        });
    }

    private String[] fetch(ReporterSession session, String label, Loader loader) {
        try {
            // There is one retry after a session refresh. A failed refresh or a second failure
            // falls to the outer catch.
            try {
                return loader.load();
            } catch (LeweiDirectReporter.SessionExpiredException exception) {
                LeweiDirectReporter.refreshSession(session);
                return loader.load();
            }
        } catch (Exception exception) {
            // The message is read here so the posted toast can show the tracker's error text.
            String message = exception.getMessage();
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    Toast.makeText(this, "无法读取Acme" + label + (message == null ? "" : "：" + message),
                            Toast.LENGTH_LONG).show();
                }
            });
            // The empty result lets merge keep the option lists as they were.
            return new String[0];
        }
    }

    private void refillOptionField(String key, String[] items) {
        // fillOptionField creates a new trigger, so the map entry must be replaced. Otherwise the
        // report would read a button no longer on screen.
        fieldButtons.put(key, fillOptionField(key, items, getButtonValue(fieldButtons.get(key))));
    }

    private Button addDropdownField(LinearLayout parent, String key, String[] items, String value) {
        FrameLayout slot = new FrameLayout(this);
        parent.addView(slot, new LinearLayout.LayoutParams(-1, -2));
        // The slot is registered before filling, because startField looks it up by key.
        fieldSlots.put(key, slot);
        return fillOptionField(key, items, value);
    }

    private Button addPersonField(LinearLayout parent, String key, String[] items, String value) {
        FrameLayout slot = new FrameLayout(this);
        parent.addView(slot, new LinearLayout.LayoutParams(-1, -2));
        fieldSlots.put(key, slot);
        return fillPersonField(key, items, value);
    }

    /**
     * A button showing the choice and, under it, a panel with a filter box and the matching
     * options. The field is built anew when its options change, since the watcher keeps the
     * arrays it was given.
     */
    private Button fillOptionField(String key, final String[] items, String value) {
        LinearLayout field = startField(key);
        final Button trigger = createFieldButton(value);
        field.addView(trigger, new LinearLayout.LayoutParams(-1, dp(48)));
        final LinearLayout panel = createDropdownPanel();
        field.addView(panel, new LinearLayout.LayoutParams(-1, -2));
        final EditText search = createTextInput("筛选，或输入其他选项", false);
        search.setSingleLine(true);
        panel.addView(search, new LinearLayout.LayoutParams(-1, dp(44)));
        final LinearLayout itemsLayout = new LinearLayout(this);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // The trigger is stored as a tag so that filterOptionItems can set its value and tell
        // whether it is the project field.
        itemsLayout.setTag(trigger);
        panel.addView(itemsLayout, new LinearLayout.LayoutParams(-1, -2));
        // A one-element array so the click handlers can change it later. Example: items {"A", "B"}
        // with value "C" make "C" the extra choice shown in the list.
        final String[] isOther = {otherValue(items, value)};
        // Holds at most one value, the current pick, which is marked with a check.
        final Set<String> selected = new LinkedHashSet<>();
        if (!getButtonValue(trigger).isEmpty()) {
            selected.add(getButtonValue(trigger));
        }
        /*
         * Re-runs the option filter on every keystroke. It always passes the same captured item
         * arrays and selection set, so each call starts from the full lists and the whole current
         * query.
         */
        search.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is passed, not the changed range, so deletions and pastes are handled the
                // same as typing.
                filterOptionItems(itemsLayout, items, isOther, s.toString(), selected);
            }

            public void afterTextChanged(android.text.Editable s) {
            }
        });
        trigger.setOnClickListener(ignored -> {
            // Each tap toggles the panel. Opening it rebuilds the rows from the current filter
            // text.
            boolean open = panel.getVisibility() != View.VISIBLE;
            panel.setVisibility(open ? View.VISIBLE : View.GONE);
            if (open) {
                filterOptionItems(itemsLayout, items, isOther, search.getText().toString(), selected);
            }
        });
        return trigger;
    }

    /**
     * Like an option field, but the list is the dropdown itself, below its filter box, and a pick
     * goes to onPicked.
     */
    private Button fillPersonField(String key, final String[] items, String value) {
        LinearLayout field = startField(key);
        final Button trigger = createFieldButton(value);
        field.addView(trigger, new LinearLayout.LayoutParams(-1, dp(48)));
        final LinearLayout dropdown = createDropdownPanel();
        field.addView(dropdown, new LinearLayout.LayoutParams(-1, -2));
        final EditText search = createTextInput("输入姓名筛选，或直接输入姓名", false);
        search.setSingleLine(true);
        dropdown.addView(search, new LinearLayout.LayoutParams(-1, dp(44)));
        final String[] isOther = {otherValue(items, value)};
        // A pick shows the person on the trigger and closes the dropdown.
        final OnPersonPicked onPicked = person -> {
            setButtonValue(trigger, person);
            dropdown.setVisibility(View.GONE);
        };
        /*
         * Watcher for the person dropdown search field. Only onTextChanged acts; the other two
         * callbacks are required by the interface.
         */
        search.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The current pick is read from the trigger on every keystroke rather than captured once.
                // A person chosen after this watcher was attached still shows as selected in the filtered
                // list.
                filterPersonItems(dropdown, items, isOther, s.toString(), selectedPersonOf(trigger), onPicked);
            }

            public void afterTextChanged(android.text.Editable s) {
            }
        });
        trigger.setOnClickListener(ignored -> {
            boolean open = dropdown.getVisibility() != View.VISIBLE;
            dropdown.setVisibility(open ? View.VISIBLE : View.GONE);
            if (open) {
                filterPersonItems(dropdown, items, isOther, search.getText().toString(), selectedPersonOf(trigger), onPicked);
            }
        });
        return trigger;
    }

    private LinearLayout startField(String key) {
        FrameLayout slot = fieldSlots.get(key);
        // Clearing the slot drops the previous field along with its watchers and handlers.
        slot.removeAllViews();
        LinearLayout field = new LinearLayout(this);
        field.setOrientation(LinearLayout.VERTICAL);
        slot.addView(field, new FrameLayout.LayoutParams(-1, -2));
        return field;
    }

    private LinearLayout createDropdownPanel() {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(8), dp(8), dp(8), dp(8));
        panel.setBackground(createRoundedBackground(0xFFFAF9FF, 0xFFE3DDFE, 1, 12));
        panel.setVisibility(View.GONE);
        return panel;
    }

    /**
     * A value that is not one of the items was entered by hand; it is kept as the "other" choice.
     */
    private static String otherValue(String[] items, String value) {
        String cleaned = value == null ? "" : value.trim();
        // Example: items {"High", "Low"}; " Medium " gives "Medium", and "High" gives an empty
        // value.
        return Arrays.asList(items).contains(cleaned) ? "" : cleaned;
    }

    void filterOptionItems(LinearLayout itemsLayout, String[] items, String[] isOther, String query, Set<String> selected) {
        // A project must be one of the listed ones, so the project field takes no typed value.
        showChoices(itemsLayout, 0, items, isOther, query, selected, itemsLayout.getTag() != projectButton, value -> {
            selected.clear();
            selected.add(value);
            Button trigger = (Button) itemsLayout.getTag();
            setButtonValue(trigger, value);
            ((View) itemsLayout.getParent()).setVisibility(View.GONE);
            if (trigger == projectButton) {
                // Only the project field starts a reload; other picks just change the shown value.
                selectProject(value);
            }
        });
    }

    void filterPersonItems(LinearLayout dropdown, String[] items, String[] isOther, String query,
                           String selectedPerson, OnPersonPicked onPicked) {
        // keep is 1 because the search box is the dropdown's first child. Option fields use a
        // separate items layout, so they keep 0.
        showChoices(dropdown, 1, items, isOther, query, Collections.singleton(selectedPerson), true, onPicked);
    }

    String selectedPersonOf(Button trigger) {
        return getButtonValue(trigger);
    }

    /**
     * Rebuilds the rows after the first keep children: each item, and the earlier "other" value,
     * whose text contains the query (ignoring case), then, if allowed, the query itself as an
     * "other" choice when no row is exactly it.
     */
    private void showChoices(LinearLayout layout, int keep, String[] items, String[] isOther,
                             String query, Set<String> marked, boolean allowOther, OnPersonPicked onChoice) {
        // Old rows are removed and the fixed children before them are left alone.
        while (layout.getChildCount() > keep) {
            layout.removeViewAt(keep);
        }
        String needle = query == null ? "" : query.trim();
        // Items keep their order and duplicates collapse. The earlier typed value goes last unless
        // it is already an item.
        Set<String> values = new LinkedHashSet<>(Arrays.asList(items));
        if (!isOther[0].isEmpty()) {
            values.add(isOther[0]);
        }
        for (String value : values) {
            // The match ignores case, and an empty query matches every value. Example: "and"
            // matches "Android".
            if (value.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT))) {
                layout.addView(createChoiceRow(value, marked.contains(value), () -> onChoice.onPicked(value)));
            }
        }
        // The exact check is case-sensitive, so typing "android" beside an "Android" item still
        // adds an "other" row.
        if (allowOther && !needle.isEmpty() && !values.contains(needle)) {
            layout.addView(createChoiceRow("其他：" + needle, false, () -> {
                // Stored before the pick, so the next rebuild lists it as an ordinary row.
                isOther[0] = needle;
                onChoice.onPicked(needle);
            }));
        }
        // No rows beyond the kept children means nothing matched, so a hint is shown instead of an
        // empty panel.
        if (layout.getChildCount() == keep) {
            TextView empty = createLabel("暂无选项，可在上方输入");
            empty.setPadding(dp(8), dp(10), dp(8), dp(10));
            layout.addView(empty);
        }
    }

    private TextView createChoiceRow(String text, boolean selected, Runnable onClick) {
        TextView row = new TextView(this);
        // A picked row gets a check mark and the button colour.
        row.setText(selected ? "✓ " + text : text);
        row.setTextSize(15);
        row.setTextColor(selected ? BUTTON_COLOR : ACCENT_COLOR);
        row.setPadding(dp(8), dp(10), dp(8), dp(10));
        row.setOnClickListener(ignored -> onClick.run());
        return row;
    }

    private void submit() {
        if (submitting) {
            return;
        }
        // The description is the only text input the form always requires.
        String description = descriptionInput.getText().toString().trim();
        if (description.isEmpty()) {
            Toast.makeText(this, "请填写缺陷说明", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = userIdInput.getText().toString().trim();
        // Only an empty value or exactly eight digits passes. Example: "1234567" is rejected.
        if (!userId.isEmpty() && !userId.matches("\\d{8}")) {
            Toast.makeText(this, "用户ID需为8位数字", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty result means every required field has a value.
        String missing = collectMissingRequiredFields();
        if (!missing.isEmpty()) {
            Toast.makeText(this, "请补充必填字段：" + missing, Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject report;
        // A failed build returns before submitting is set, so the user can fix the problem and
        // submit again.
        try {
            report = buildReport(description, userId);
        } catch (Exception exception) {
            Toast.makeText(this, "缺陷内容保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        submitting = true;
        // The draft is saved before the report is queued, so it exists whatever the background
        // thread does.
        new ReportDraftStore(this).saveDraft(report, project.name);
        // The application context and both listeners are taken now. The form finishes at once, and
        // LaunchConfig.config may be replaced before the submit runs.
        Context context = getApplicationContext();
        LeweiBugtagsPresenter.SubmissionListener submissionListener = config.submissionListener;
        LeweiBugtagsPresenter.FailureListener failureListener = config.failureListener;
        // The executor is shared by all forms, so reports from several forms are filed one at a
        // time, in order.
        submitExecutor.execute(() -> submitReport(context, report, submissionListener, failureListener));
        Toast.makeText(this, "已提交，正在同步到Acme", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The report in the form LeweiDirectReporter.submitReport and the draft screen read. The
     * annotated screenshot is stored beside the draft as a JPEG.
     */
    private JSONObject buildReport(String description, String userId) throws Exception {
        String title = titleInput.getText().toString().trim();
        // Title fallbacks in order: the typed title, then the first marker's text, then the
        // description's first line.
        if (title.isEmpty() && annotationView != null) {
            title = annotationView.firstMarkerText();
        }
        if (title.isEmpty()) {
            // Example: "Crash on login\nsteps…" gives "Crash on login". A first line longer than
            // 40 characters keeps its first 40.
            title = description.split("\n", 2)[0].trim();
            title = title.length() > 40 ? title.substring(0, 40) : title;
        }
        // Fixed keys are written first. Every trigger in fieldButtons then adds its shown value
        // under its own key.
        JSONObject report = new JSONObject()
                .put("project_key", project.key)
                .put("title", title)
                .put("description", description)
                .put("user_id", userId)
                .put("reporter", reporter);
        for (Map.Entry<String, Button> field : fieldButtons.entrySet()) {
            report.put(field.getKey(), getButtonValue(field.getValue()));
        }
        report.put("environment", buildEnvironment(userId));
        if (annotationView != null) {
            // One fixed file in the cache directory, overwritten on each submit because the stream
            // does not append.
            File temporary = new File(getCacheDir(), "report-screenshot.jpg");
            Bitmap annotated = annotationView.renderAnnotated();
            try (FileOutputStream output = new FileOutputStream(temporary, false)) {
                annotated.compress(Bitmap.CompressFormat.JPEG, 90, output);
            } finally {
                // The rendered copy is recycled even if compressing fails. The on-screen view
                // keeps its own bitmap.
                annotated.recycle();
            }
            try {
                File saved = new ReportDraftStore(this).saveScreenshot(temporary, "image/jpeg");
                report.put("screenshot_path", saved.getAbsolutePath());
                report.put("screenshot_mime", "image/jpeg");
            } finally {
                // The temporary file is removed even when saving fails. That exception reaches
                // submit, which shows a toast.
                temporary.delete();
            }
        }
        return report;
    }

    /**
     * The device keys LeweiDirectReporter writes into the defect's description.
     */
    private JSONObject buildEnvironment(String userId) throws Exception {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The date is formatted in the device's default time zone.
        JSONObject environment = new JSONObject()
                .put("设备", (Build.MANUFACTURER + " " + Build.MODEL).trim())
                .put("Android 系统", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
                .put("包名", getPackageName())
                .put("屏幕", metrics.widthPixels + " x " + metrics.heightPixels)
                .put("屏幕密度", String.format(Locale.ROOT, "%.2f", metrics.density))
                .put("系统语言", Locale.getDefault().toLanguageTag())
                .put("上报时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // A failed package lookup is ignored, so it cannot stop the submit.
        try {
            environment.put("App版本", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ignored) {
            // The version is left out when the package cannot be read.
        }
        if (!userId.isEmpty()) {
            environment.put("用户ID", userId);
        }
        return environment;
    }

    /**
     * Runs on the submit thread. The draft's sync state follows the outcome, and the listeners are
     * told on the main thread: filed, filed without every attachment, or unknown go to the
     * submission listener; any other failure goes to the failure listener.
     */
    private static void submitReport(
            Context context,
            JSONObject report,
            LeweiBugtagsPresenter.SubmissionListener submissionListener,
            LeweiBugtagsPresenter.FailureListener failureListener) {
        ReportDraftStore store = new ReportDraftStore(context);
        Handler main = new Handler(Looper.getMainLooper());
        LeweiSubmission submission;
        try {
            LeweiDirectReporter.SubmitResult result =
                    LeweiDirectReporter.submitReport(new ReporterSession(context), report, null);
            // An empty warning means a full success. A warning keeps the defect's URL but marks
            // the draft as partial.
            if (result.warning.isEmpty()) {
                store.markSynced("");
                submission = new LeweiSubmission("", LeweiSyncStatus.SYNCED, toUrl(result.url), null, null);
            } else {
                store.markPartial("", result.warning, result.url);
                submission = new LeweiSubmission("", LeweiSyncStatus.PARTIAL, toUrl(result.url), result.warning, null);
            }
        } catch (LeweiDirectReporter.SubmissionUncertainException exception) {
            String reason = "创建结果不明，请先按标题在Acme核对，确认未创建后再创建新的缺陷";
            store.markUncertain("", reason);
            submission = new LeweiSubmission("", LeweiSyncStatus.UNCERTAIN, null, reason, null);
        } catch (IOException exception) {
            // The tracker could not be reached: the report is kept and filed once it can be, when
            // LeweiBugtagsCrashReporter.retryPendingReports runs (start, login, the next report).
            new PendingReportStore(context).saveReport(report.toString());
            // The draft's state is not updated here. The listener hears SYNCING while the report
            // waits in the pending store.
            submission = new LeweiSubmission("", LeweiSyncStatus.SYNCING, null, null, null);
        } catch (Exception exception) {
            // An expired session gets a fixed message asking for a manual login. Other errors use
            // their own message, or a generic one when it is null.
            String message = exception instanceof LeweiDirectReporter.SessionExpiredException
                    ? "Acme会话需要重新验证，请手动登录后重试"
                    : exception.getMessage();
            store.markFailed("", message == null ? "提交失败" : message);
            main.post(() -> {
                if (failureListener != null) {
                    failureListener.onFailure(exception);
                }
            });
            // Returning here means the submission listener is not told about this failure.
            return;
        }
        // Copied to a final local so the posted lambda can use it.
        LeweiSubmission outcome = submission;
        main.post(() -> {
            if (submissionListener != null) {
                submissionListener.onSubmitted(outcome);
            }
        });
    }

    /**
     * Null, empty and malformed URLs all give null, so a bad link never fails a report that was
     * filed.
     */
    private static URL toUrl(String value) {
        try {
            return value == null || value.isEmpty() ? null : new URL(value);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * The items in order without blanks or repeats.
     */
    private static String[] merge(String[] first, String[] second) {
        // Keeps the first-seen order and trims each value. Example: {" A", "B"} with {"A", ""}
        // gives {"A", "B"}.
        Set<String> values = new LinkedHashSet<>();
        for (String[] list : new String[][]{first, second}) {
            for (String value : list) {
                if (value != null && !value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        return values.toArray(new String[0]);
    }
}
