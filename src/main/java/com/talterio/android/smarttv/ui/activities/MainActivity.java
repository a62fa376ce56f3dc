/*
 * Runs the full-screen TV player, covering startup checks, playback, a sliding menu bar and an EPG
 * list. onResume runs the retry task; startApiCalls requests the app config, and checkAppVersion
 * either stops at a dialog or continues with fetchServerTime, while the other fetch methods hand
 * their results to callback classes that hold this activity. Four java.util.Timer fields (retry,
 * terminate, session, timeout) each run a one-shot task on the timer's own thread. Dialogs go
 * through two shared HUDs: ProgressHud for single messages and MessageHud for button choices. The
 * small listener classes in this package call back into the package-visible methods here.
 */
package com.talterio.android.smarttv.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.adapter.ConfigListAdapter;
import com.talterio.android.smarttv.ui.adapter.EpgListAdapter;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.model.PlayerEvent;
import com.talterio.android.smarttv.ui.utils.WeekdayUtils;
import com.talterio.android.smarttv.ui.utils.animation.SlideAnimator;
import com.talterio.android.smarttv.ui.api.ApiRequests;
import com.talterio.android.smarttv.ui.api.ServerClock;
import com.talterio.android.smarttv.ui.common.util.DeviceUtils;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.common.util.ScreenSize;
import com.talterio.android.smarttv.ui.common.util.UpdateUtils;
import com.talterio.android.smarttv.ui.crashreport.CrashHandler;
import com.talterio.android.smarttv.ui.common.hud.MessageHud;
import com.talterio.android.smarttv.ui.common.hud.ProgressHud;
import com.talterio.android.smarttv.ui.utils.config.AppConfigUtils;
import com.talterio.android.smarttv.ui.utils.config.ConfigListUtils;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;
import com.talterio.android.smarttv.ui.analytics.ComScoreTracker;
import com.talterio.android.smarttv.ui.analytics.ContentType;
import com.talterio.android.smarttv.ui.util.tracking.NetworkUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * Video player screen.
 */
public class MainActivity extends Activity {

    /**
     * Idle limit used by isMenuTimedOut, measured from the last showMenuBar call: 10000 ms is 10
     * seconds.
     */
    private static final long MENU_IDLE_TIMEOUT = 10000L;
    private static final String TAG = "MainActivity";

    // Resync
    private Timer retryTimer;
    /**
     * Each Timer is paired with its task. The start methods build a new Timer on every call,
     * because a java.util.Timer cannot schedule again once it has been cancelled.
     */
    private DelayedUpdateTask retryTask;

    private Timer terminateTimer;
    private VideoPlayingCheckTask terminateTask;

    private Timer sessionTimer;
    private SecondTickTask sessionTask;

    private Timer timeoutTimer;
    private ResetTimerTask timeoutTask;

    private RelativeLayout menuBar;
    private RelativeLayout aboutInfoLayout;
    private ListView epgListView;
    private LinearLayout epgListLayout;
    private Button aboutButton;
    private Button epgButton;
    private Button configListButton;
    private Button backButton;
    private Button exitButton;
    private TextView epgHeader;

    private TextView overlayText;

    private FrameLayout videoLayout;
    VideoView videoView;
    ImageView splashImage;

    EpgListAdapter epgAdapter;
    ConfigListAdapter configListAdapter;
    AlertDialog configDialog;

    /**
     * Whether the menu bar is slid in. show/hideMenuBar animate only when this changes, and
     * onResume resets it to false.
     */
    boolean menuShown = false;
    /**
     * Wall-clock time of the last showMenuBar call, which is compared against MENU_IDLE_TIMEOUT.
     */
    private long lastActivityTime;
    /**
     * When false, onRetry stops retrying automatically and offers a restart/exit dialog instead;
     * enableRetry sets it back to true.
     */
    public boolean retryEnabled = true;
    TextView tvLabel;
    /**
     * Set by switchToNativeVideo once the stream has been replaced by the playback image; onRetry
     * clears it.
     */
    boolean nativeVideoMode = false;

    private void bindVideoErrorListener() {

        videoView.setOnErrorListener(new MediaErrorListener(this));
    }

    private void bindMenuClickListeners() {

        overlayText.setOnClickListener(new FullscreenClickListener(this));
        videoView.setOnClickListener(new HideSystemUiClickListener(this));
        aboutButton.setOnClickListener(new ActionClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        exitButton.setOnClickListener(new MenuClickListener(this));
        epgButton.setOnClickListener(new ConfigClickListener(this));
        configListButton.setOnClickListener(new EpgClickListener(this));
    }

    private void bindEpgListeners() {

        epgListView.setOnItemSelectedListener(new ItemSelectedListener(this));
        epgListView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void bindFocusListeners() {

        epgListLayout.setOnFocusChangeListener(new EpgListFocusListener(this));
        epgHeader.setOnFocusChangeListener(new EpgTitleFocusListener(this));
        aboutButton.setOnFocusChangeListener(new AboutFocusListener(this));
        backButton.setOnFocusChangeListener(new BackFocusListener(this));
        exitButton.setOnFocusChangeListener(new ExitFocusListener(this));
        epgButton.setOnFocusChangeListener(new EpgFocusListener(this));
        configListButton.setOnFocusChangeListener(new ConfigFocusListener(this));
        tvLabel.setOnFocusChangeListener(new TvFocusListener(this));
    }

    /**
     * onCreate calls this, and it already runs on the UI thread, so runOnUiThread runs
     * FullscreenRunnable at once rather than queueing it.
     */
    private void postInitialTask() {

        runOnUiThread(new FullscreenRunnable(this));
    }

    /**
     * Load config list.
     */
    final void loadConfigList() {

        ConfigListUtils.fetchConfigList(new PlayerCallback(this));
    }

    /**
     * Runs ResetTimerTask once, after ServiceConfig.getRetryTimeMillis(). onRetry starts this only
     * while timeoutTimer is null.
     */
    private void startTimeoutTimer() {

        timeoutTimer = new Timer();
        timeoutTask = new ResetTimerTask(this);
        timeoutTimer.schedule(timeoutTask, ServiceConfig.getRetryTimeMillis());
    }

    final void cancelTimeoutTimer() {

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Nulling the field, even when it is already null, is what lets the next onRetry schedule
        // a fresh timeout.
        timeoutTimer = null;
    }

    /**
     * Closes the ProgressHud, which holds single messages such as "connecting", not the MessageHud
     * button dialog.
     */
    final void dismissMessageDialog() {

        ProgressHud.dismiss();
    }

    /**
     * Closes the MessageHud, which holds the button dialogs, not the ProgressHud.
     */
    final void dismissAlertDialog() {

        MessageHud.dismiss();
    }

    /**
     * Stops playback and drops the reference. The null check makes any later call do nothing.
     */
    private void stopVideo() {

        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    final boolean isAboutInfoVisible() {

        return aboutInfoLayout != null && aboutInfoLayout.getVisibility() == View.VISIBLE;
    }

    final void hideAboutInfo() {

        if (aboutInfoLayout != null) {
            aboutInfoLayout.setVisibility(View.GONE);
        }
    }

    final void hideEpgList() {

        epgListLayout.setVisibility(View.GONE);
    }

    /**
     * Back to full screen: the navigation and status bars are hidden on the decor view.
     */
    final void resetViewState() {

        View decorView = getWindow().getDecorView();
        // OR-ing the flags into the current value keeps any system UI flags that are already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    final boolean isNativeVideoMode() {

        return nativeVideoMode;
    }

    /**
     * Passes the prepared-video work to VideoPreparedRunnable, so it runs on the UI thread
     * whatever thread calls this.
     */
    final void onVideoPrepared() {

        Logger.logDebug(TAG, "onVideoPrepared");
        runOnUiThread(new VideoPreparedRunnable(this));
    }

    /**
     * Shows the watch-limit message with a continue button, passing -1 and a null listener for the
     * second button. It then runs UiRefreshTask once, after
     * ServiceConfig.getWatchLimitTimeoutMillis(). The Timer is stored in sessionTimer, so
     * cancelSessionTimer also cancels this countdown.
     */
    final void showWatchLimitDialog() {

        AnalyticsTracker.sendEvent("Count Down", "start", "N/A", 0L);
        // An open button dialog is closed first so this message takes its place.
        if (MessageHud.isShowing()) {
            dismissAlertDialog();
        }
        MessageHud.show(this, getString(R.string.watch_limit_exceeded), false, false, R.string.bt_continue, new CountDownContinueListener(this), -1, null, null);

        sessionTimer = new Timer();
        countDownTask = new UiRefreshTask(this);
        sessionTimer.schedule(countDownTask, ServiceConfig.getWatchLimitTimeoutMillis());
    }

    /**
     * Ends live viewing. It shows a continue/stop message, stops the stream, shows the splash
     * image on a white background, and cancels the terminate check.
     */
    final void onLiveTerminated() {

        AnalyticsTracker.sendEvent("Terminated Live", "N/A", "N/A", 0L);
        if (MessageHud.isShowing()) {
            dismissAlertDialog();
        }
        MessageHud.show(this, getString(R.string.watch_timeout), false, true, R.string.bt_continue, new TerminatedLiveContinueListener(this), -1, null, new TerminatedLiveStopListener(this));

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            splashImage.setVisibility(View.VISIBLE);
        }
        if (videoLayout != null) {
            videoLayout.setBackgroundColor(getResources().getColor(R.color.video_layout_white));
        }
        cancelTerminateTimer();
    }

    /**
     * Closes any progress message first. The button dialog then appears only if no MessageHud is
     * already open, so a call made while one is showing is dropped.
     */
    private void showChoiceDialog(String message, boolean showCustomIcon, int okRes, View.OnClickListener onClickListener, int cancelRes, View.OnClickListener onExitClickListener, DialogInterface.OnCancelListener onCancel) {

        dismissMessageDialog();
        if (!MessageHud.isShowing()) {
            Logger.logDebug(TAG, "show Message: " + message);
            MessageHud.show(this, message, false, showCustomIcon, okRes, onClickListener, cancelRes, onExitClickListener, onCancel);
        }
    }

    /**
     * Shows a ProgressHud message with -1 for its icon. Nothing happens while one is already
     * showing, so the first message stays and its cancel listener is the one that fires.
     */
    final void showDismissableMessage(String message, boolean showCustomIcon, DialogInterface.OnCancelListener onCancel) {

        if (!ProgressHud.isShowing()) {
            ProgressHud.show(this, message, -1, true, showCustomIcon, onCancel);
        }
    }

    /**
     * Same as showDismissableMessage, but with the warning drawable as the icon.
     */
    private void showWarningDialog(String message, boolean showCustomIcon, DialogInterface.OnCancelListener onCancel) {

        if (!ProgressHud.isShowing()) {
            ProgressHud.show(this, message, R.drawable.ic_warning, true, showCustomIcon, onCancel);
        }
    }

    /**
     * Runs VideoPlayingCheckTask once, after ServiceConfig.getTerminateCheckMillis(), on a new
     * Timer.
     */
    protected void startTerminateTimer() {

        terminateTimer = new Timer();
        terminateTask = new VideoPlayingCheckTask(this);
        terminateTimer.schedule(terminateTask, ServiceConfig.getTerminateCheckMillis());
    }

    /**
     * The field is not cleared. Calling cancel again on a Timer that is already cancelled has no
     * effect.
     */
    protected void cancelTerminateTimer() {

        if (terminateTimer != null) {
            terminateTimer.cancel();
        }
    }

    // Count Down Session
    private UiRefreshTask countDownTask;

    /**
     * Runs SecondTickTask a single time, after ServiceConfig.getWatchLimitMillis(), not at a fixed
     * rate.
     */
    protected void startSessionTimer() {

        sessionTimer = new Timer();
        sessionTask = new SecondTickTask(this);
        sessionTimer.schedule(sessionTask, ServiceConfig.getWatchLimitMillis());
    }

    protected void cancelSessionTimer() {

        if (sessionTimer != null) {
            sessionTimer.cancel();
        }
    }

    /**
     * Puts the screen back to the splash image, leaves native mode, cancels the session timer and
     * shows the menu. It then takes one of three paths: with no network, a retry/exit dialog is
     * shown. With retryEnabled set, the API chain restarts, and the timeout timer is started if
     * none is pending. Otherwise a restart/exit dialog is shown.
     */
    protected void onRetry() {

        videoView.setVisibility(View.GONE);
        splashImage.setVisibility(View.VISIBLE);
        nativeVideoMode = false;
        cancelSessionTimer();
        showMenuBar();

        if (!NetworkUtils.isNetworkAvailable(this)) {
            cancelSessionTimer();
            dismissMessageDialog();
            dismissAlertDialog();
            MessageHud.show(this, getString(R.string.no_connection), false, false, R.string.bt_retry, new ReloadClickListener(this), R.string.bt_exit, new FinishClickListener(this), null);
            AnalyticsTracker.sendEvent("No Network Connection", "N/A", "N/A", 0L);
        } else if (retryEnabled) {
            if (timeoutTimer == null) {
                startTimeoutTimer();
            }
            startApiCalls();
        } else {
            dismissMessageDialog();
            dismissAlertDialog();
            MessageHud.show(this, getString(R.string.on_finished_retry), false, false, R.string.bt_retry, new RestartClickListener(this), R.string.bt_exit, new CloseClickListener(this), null);
            AnalyticsTracker.sendEvent("Failed On Retry", "N/A", "N/A", 0L);
        }
    }

    protected void showConfigError() {

        Toast.makeText(this, "Failed To Get Config List", Toast.LENGTH_LONG).show();
    }

    /**
     * Update EPG Header.
     */
    protected void updateEpgHeader(PlaybackSession playback) {

        // A null playback leaves the header unchanged. The date comes from startTime in the device
        // time zone, as day/month/year plus the weekday name. Calendar.MONTH counts from 0, so
        // month index 2 prints as 03.
        if (playback != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(playback.startTime);
            String date = String.format("%02d/%02d/%04d %s", cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.YEAR),
                    WeekdayUtils.getWeekdayName(this, cal.get(Calendar.DAY_OF_WEEK)));
            Logger.logDebug(TAG, "date: " + date);
            epgHeader.setText(String.format(getString(R.string.epg_header), date));
        }
    }

    /**
     * Update EPG list.
     */
    protected void updateEpgList(List epgList) {

        // Replaces the adapter items and redraws the list, then takes the header from the first
        // program of the new list.
        epgAdapter.setItems(epgList);
        epgAdapter.notifyDataSetChanged();

        updateEpgHeader(epgAdapter.getProgramAt(0));
    }

    /**
     * Runs DelayedUpdateTask at once (delay 0) on a new Timer thread. longDelay is handed to the
     * task through setSleepBeforeRun, so any wait happens inside the task, not in the schedule.
     */
    protected void startRetryTimer(boolean longDelay) {

        retryTimer = new Timer();
        retryTask = new DelayedUpdateTask(this);
        retryTask.setSleepBeforeRun(longDelay);
        retryTimer.schedule(retryTask, 0L);
    }

    /**
     * Builds a new dialog on every call, listing ConfigListUtils.configList. The adapter and
     * dialog are kept in package-visible fields.
     */
    protected void showConfigListDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Config List");

        ListView listview = new ListView(this);
        configListAdapter = new ConfigListAdapter(this);
        configListAdapter.setItems(ConfigListUtils.configList);
        listview.setAdapter(configListAdapter);
        listview.setOnItemClickListener(new EpgItemClickListener(this));

        dialog.setView(listview);
        configDialog = dialog.create();
        configDialog.show();
    }

    /**
     * Turns automatic retries back on and drops any pending timeout, so the null field lets
     * onRetry start a fresh one.
     */
    protected void enableRetry() {

        retryEnabled = true;
        cancelTimeoutTimer();
    }

    protected void toggleAboutInfo() {

        if (isAboutInfoVisible()) {
            aboutInfoLayout.setVisibility(View.GONE);
        } else {
            aboutInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening the list redraws it, selects the entry for the current server time, and moves focus
     * to the list so that D-pad keys scroll it.
     */
    protected void toggleEpgList() {

        if (isEpgListVisible()) {
            epgListLayout.setVisibility(View.GONE);
        } else {
            epgListLayout.setVisibility(View.VISIBLE);
            epgAdapter.notifyDataSetChanged();
            selectCurrentEpgItem();
            epgListView.requestFocus();
        }
    }

    /**
     * Selects entry i when its startTime <= server time < the next entry's startTime. For
     * start times 100, 200, 300 and now 250, index 1 is selected. For now 350 nothing changes,
     * because the last entry has no successor to bound it. If several entries match, the last
     * match wins.
     */
    protected void selectCurrentEpgItem() {

        if (epgAdapter.getItems() != null) {
            List epgList = epgAdapter.getItems();
            for (int i = 0; i < epgList.size(); i++) {
                PlaybackSession video = (PlaybackSession) epgList.get(i);
                if (i + 1 < epgList.size()) {
                    PlaybackSession next = (PlaybackSession) epgList.get(i + 1);
                    long now = ServerClock.getServerTimeMillis();
                    if (video.startTime <= now) {
                        if (now < next.startTime) {
                            epgListView.setSelection(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * The exit paths of the dialog listeners come here, and it behaves exactly like
     * handleBackPressed.
     */
    protected void onExitRequested() {

        handleBackPressed();
    }

    /**
     * Closing application.
     */
    public void handleBackPressed() {

        // With the EPG list open, this only closes the list. Otherwise it stops the video and the
        // session and terminate timers, and ends the whole process with System.exit(0) rather than
        // finish().
        if (!isEpgListVisible()) {
            stopVideo();
            cancelSessionTimer();
            cancelTerminateTimer();
            System.exit(0);
        } else {
            toggleEpgList();
        }
    }

    public boolean isEpgListVisible() {

        return epgListLayout != null && epgListLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Finishes this activity and brings up the home screen. FLAG_ACTIVITY_NEW_TASK is needed to
     * start the launcher in its own task.
     */
    protected void goHome() {

        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True when any of the five menu buttons has focus. onKeyDown uses this to decide whether a
     * key press should open the menu.
     */
    protected boolean isMenuButtonFocused() {

        return configListButton.isFocused() || epgButton.isFocused() || aboutButton.isFocused() || backButton.isFocused() || exitButton.isFocused();
    }

    /**
     * menuShown flips before the slide starts, so repeated calls during the animation do nothing.
     * The bar moves from 0 to twice menu_bar_height, and FocusCallback is handed to the animator.
     */
    protected void hideMenuBar() {

        if (menuShown) {
            menuShown = false;
            hideAboutInfo();
            SlideAnimator.slide(menuBar, 0, getResources().getDimension(R.dimen.menu_bar_height) * 2, new FocusCallback(this));
        }
    }

    /**
     * Slides the bar from twice its height back to 0, with DelayedStartCallback. lastActivityTime
     * is refreshed on every call, even when the bar is already shown, which restarts the idle
     * window.
     */
    protected void showMenuBar() {

        if (!menuShown) {
            menuShown = true;
            SlideAnimator.slide(menuBar, getResources().getDimension(R.dimen.menu_bar_height) * 2, 0, new DelayedStartCallback(this));
        }
        lastActivityTime = System.currentTimeMillis();
    }

    protected boolean isMenuTimedOut() {

        // Strictly greater: at exactly 10000 ms after the last showMenuBar the menu still counts
        // as active.
        return System.currentTimeMillis() - lastActivityTime > MENU_IDLE_TIMEOUT;
    }

    /**
     * Shows the connecting message and requests the app config, with ConfigCallback receiving the
     * result.
     */
    protected void startApiCalls() {

        Logger.logDebug(TAG, "startCallingAPI");
        AnalyticsTracker.sendEvent("API: Server Config", "N/A", "N/A", 0L);
        showDismissableMessage(getString(R.string.video_connecting), false, new DialogDismissListener(this));
        AppConfigUtils.fetchAppConfig(new ConfigCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Window window = getWindow();
        if (window != null) {
            // Keeps the display on while this window is visible.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        videoLayout = (FrameLayout) findViewById(R.id.videoLayout);

        splashImage = (ImageView) findViewById(R.id.splash);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.splash, splashImage);

        videoView = (VideoView) findViewById(R.id.videoview);
        // Not clickable
        videoView.setClickable(false);
        // Focus is turned off as well, so D-pad focus moves between the other controls and never
        // lands on the video.
        videoView.setFocusable(false);
        videoView.setFocusableInTouchMode(false);

        menuBar = (RelativeLayout) findViewById(R.id.menubar);
        aboutButton = (Button) findViewById(R.id.aboutLayout);
        backButton = (Button) findViewById(R.id.backLayout);
        exitButton = (Button) findViewById(R.id.exitLayout);
        epgButton = (Button) findViewById(R.id.epgLayout);
        configListButton = (Button) findViewById(R.id.configListLayout);

        // When the config list is disabled, its button is hidden and the about and EPG buttons are
        // made direct left/right neighbours, so D-pad navigation skips the gap.
        if (!AppConfig.enabled) {
            configListButton.setVisibility(View.GONE);
            aboutButton.setNextFocusLeftId(R.id.epgLayout);
            epgButton.setNextFocusRightId(R.id.aboutLayout);
        }

        aboutInfoLayout = (RelativeLayout) findViewById(R.id.aboutInfo);
        aboutInfoLayout.setVisibility(View.GONE);

        overlayText = (TextView) findViewById(R.id.overlay);

        epgAdapter = new EpgListAdapter(this);
        epgHeader = (TextView) findViewById(R.id.epgHeader);
        epgListLayout = (LinearLayout) findViewById(R.id.epgListLayout);
        epgListView = (ListView) findViewById(R.id.epgList);
        epgListView.setAdapter(epgAdapter);

        tvLabel = (TextView) findViewById(R.id.tv);
        // tvLabel takes the first focus, so the first key press finds no menu button focused and
        // opens the menu.
        tvLabel.requestFocus();

        // The listeners are bound only after every view above has been found, because the bind
        // methods use those fields.
        bindFocusListeners();
        bindEpgListeners();
        bindMenuClickListeners();
        bindVideoErrorListener();

        ScreenSize.loadWidth(this);
        ScreenSize.loadHeight(this);

        // The video stays hidden, with the splash showing, until playVideo makes it visible.
        videoView.setVisibility(View.GONE);

        AnalyticsTracker.sendScreenView("MainActivity");

        postInitialTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key. Volume keys, and other keys pressed while a menu button
        // has focus, return false so the system handles them.
        boolean stopKey = false;

        // Back first closes the EPG list or the about panel if either is open; only when both are
        // closed does it reach handleBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEpgListVisible() || isAboutInfoVisible()) {
                hideEpgList();
                hideAboutInfo();
            } else {
                handleBackPressed();
            }
            stopKey = true;
        } else if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            boolean menuButtonFocused = isMenuButtonFocused();
            if (!menuButtonFocused) {
                showMenuBar();
                epgButton.requestFocus();
                stopKey = true;
            }
        }

        // These checks run after the branches above. A left or right key hides an open list even
        // when the same key also opened the menu, and up or down pulls focus back into the list.
        if (isEpgListVisible() && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            hideEpgList();
        }
        if (isEpgListVisible() && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            epgListView.requestFocus();
        }
        Logger.logDebug("FOCUS", "KeyLeft: " + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT));
        Logger.logDebug("FOCUS", "KeyRight: " + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT));
        Logger.logDebug("FOCUS", "KeyUP: " + (keyCode == KeyEvent.KEYCODE_DPAD_UP));
        Logger.logDebug("FOCUS", "KeyDOWN: " + (keyCode == KeyEvent.KEYCODE_DPAD_DOWN));
        return stopKey;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pausing runs the same exit logic as back, so if the EPG list is hidden the process exits
        // when the screen leaves the foreground.
        handleBackPressed();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // menuShown is reset so the next showMenuBar animates, and the retry task runs at once
        // without the long delay.
        menuShown = false;
        startRetryTimer(false);
    }

    // API Calls
    protected void fetchServerTime() {

        AnalyticsTracker.sendEvent("API: getTime", "N/A", "N/A", 0L);
        ApiRequests.requestServerTime(new TimeCallback(this));
    }

    protected void fetchToken() {

        AnalyticsTracker.sendEvent("API: getToken", "N/A", "N/A", 0L);
        ApiRequests.requestToken(new TokenCallback(this));
    }

    protected void fetchLive() {

        AnalyticsTracker.sendEvent("API: getLive", "N/A", "N/A", 0L);
        ApiRequests.requestLiveChannels(new LiveCallback(this));
    }

    protected void fetchPlayList() {

        AnalyticsTracker.sendEvent("API: getPlayList", "N/A", "N/A", 0L);
        // Uses the videoId of the first entry of ApiRequests.getVideos(), so that list must
        // already be filled and non-empty. The "" + id turns the id into a String.
        ApiRequests.requestPlaylist(this, "" + ((PlayerEvent) ApiRequests.getVideos().get(0)).videoId, new PlayListCallback(this));
    }

    protected void fetchEpg() {

        AnalyticsTracker.sendEvent("API: EPG", "N/A", "N/A", 0L);
        ApiRequests.requestEpg(new EpgCallback(this));
    }

    // Main logic
    // Check app version and finish server time to start calling the APIs to get video data
    protected void checkAppVersion() {

        // The pending crash report goes out before any version decision. Unless
        // ServiceConfig.allow is set, the not-allowed warning ends the chain. Otherwise
        // currentVersionCode above the installed version code forces an update when forceUpdate is
        // set and offers one when not. Any other case goes on to fetchServerTime.
        CrashHandler.submitLastException(this);
        AnalyticsTracker.sendEvent("Check Version", "N/A", "N/A", 0L);
        // Check app_not_allow
        if (!ServiceConfig.allow) {
            AnalyticsTracker.sendEvent("Check Version", "Version Not Allow", "N/A", 0L);
            Logger.logDebug(TAG, "APP_NOT_ALLOW");
            dismissMessageDialog();
            showWarningDialog(getString(R.string.app_not_allow), true, new ExitCancelListener(this));
        }
        // Force update
        else if (ServiceConfig.forceUpdate && ServiceConfig.currentVersionCode > DeviceUtils.getVersionCode(this)) {
            AnalyticsTracker.sendEvent("Force Update", DeviceUtils.getVersionName(this), "N/A", 0L);
            Logger.logDebug(TAG, "APP_FORCE_UPDATE");
            dismissMessageDialog();
            showChoiceDialog(String.format(getString(R.string.app_force_update), ServiceConfig.currentVersion), false, R.string.bt_ok, new ForceUpdateConfirmListener(this), R.string.bt_cancel, new ForceUpdateExitListener(this), new ForceUpdateCancelListener(this));
        }
        // Choose update
        else if (!ServiceConfig.forceUpdate && ServiceConfig.currentVersionCode > DeviceUtils.getVersionCode(this)) {
            AnalyticsTracker.sendEvent("Choose Update", DeviceUtils.getVersionName(this), "N/A", 0L);
            Logger.logDebug(TAG, "APP_NOT_FORCE_UPDATE");
            dismissMessageDialog();
            showChoiceDialog(String.format(getString(R.string.app_not_force_update), ServiceConfig.currentVersion), false, R.string.bt_ok, new ChooseUpdateConfirmListener(this), R.string.bt_later, new ChooseUpdateLaterListener(this), new ChooseUpdateCancelListener(this));
        } else {
            // NO_UPDATE
            fetchServerTime();
        }
    }

    /**
     * Both HUDs are closed first, because showDismissableMessage does nothing while a ProgressHud
     * is open. Cancelling the update message goes to FinishOnCancelListener.
     */
    protected void startAppUpdate() {

        AnalyticsTracker.sendEvent("Update App", ServiceConfig.currentVersion, "N/A", 0L);

        MessageHud.dismiss();
        dismissMessageDialog();

        showDismissableMessage(getString(R.string.update_app), false, new FinishOnCancelListener(this));
        UpdateUtils.startUpdate(this);
    }

    /**
     * Streams ApiRequests.currentPlayback.m3u8 and turns the layout background black while the
     * video is visible.
     */
    protected void playVideo() {

        videoView.setVideoPath(ApiRequests.currentPlayback.m3u8);
        videoView.start();
        videoView.setVisibility(View.VISIBLE);
        videoLayout.setBackgroundColor(getResources().getColor(R.color.black));

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    /**
     * Hides the video and loads the playback's image into the splash view instead. It then sets
     * nativeVideoMode, which onRetry later clears, and slides the menu away.
     */
    protected void switchToNativeVideo() {

        videoView.setVisibility(View.GONE);
        dismissMessageDialog();
        AnalyticsTracker.sendEvent("Native Video", "Server_Busy", "N/A", 0L);
        ImageLoader.getInstance().displayImage(ApiRequests.currentPlayback.image, splashImage);
        nativeVideoMode = true;
        hideMenuBar();
    }

    /**
     * Only reports a Live content view to ComScoreTracker; it opens no screen itself.
     */
    protected void openLiveScreen() {

        ComScoreTracker.send(this, ContentType.Live);
    }

    /**
     * Cancels the retry Timer if one was started. The field is not cleared.
     */
    protected void cancelRetryTimer() {

        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }
}
