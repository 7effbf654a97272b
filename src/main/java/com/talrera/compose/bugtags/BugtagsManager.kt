/*
 * Installs a crash reporter and, when enabled, a floating entry on an Application, and drives an
 * in-app bug reporter screen. registerBugtags checks the config and then hands presentReporter to
 * the floating entry as its callback. presentReporter restores or obtains a login session.
 * openReporter then gathers the selectable projects, falling back to one built from the config,
 * and showReporter presents the UI. Most stages recheck that the activity is alive and run
 * onRecoverableExit when they stop early or fail; a successful submission does not run it.
 */
package com.talrera.compose.bugtags

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.talrera.bugtags.LeweiBugtagsCrashReporter
import com.talrera.bugtags.LeweiBugtagsPresenter
import com.talrera.bugtags.LeweiBugtagsProject
import com.talrera.bugtags.LeweiBugtagsProjectCatalog
import com.talrera.bugtags.LeweiBugtagsReporterOptions
import com.talrera.bugtags.LeweiBugtagsSSOLogin
import com.talrera.bugtags.LeweiSyncStatus
import com.talrera.compose.bean.BugtagsConfig

class BugtagsManager : IBugtagsService {

    override fun registerBugtags(context: Context?, config: BugtagsConfig?) {
        // A null context, a context whose applicationContext is not an Application, a null config
        // or a blank projectKey makes registration a silent no-op with nothing installed.
        val applicationContext = context?.applicationContext as? Application ?: return
        val cfg = config ?: return
        if (cfg.projectKey.isNullOrBlank()) return

        installCrashReporter(applicationContext, cfg)
        if (cfg.enableFloatingReporter) {
            BugtagsFloatingEntry.install(applicationContext) { activity, onRecoverableExit ->
                presentReporter(activity, cfg, onRecoverableExit)
            }
        }
    }

    private fun installCrashReporter(
        applicationContext: Application,
        config: BugtagsConfig
    ) {
        LeweiBugtagsCrashReporter.install(
            applicationContext,
            LeweiBugtagsCrashReporter.Configuration().apply {
                projectKey = config.projectKey.trim()
                // A missing testVersion becomes an empty string rather than null.
                testVersion = config.testVersion?.trim() ?: ""
                // The crash reporter only ever receives an id that passes validUserId, otherwise
                // an empty string.
                userIdProvider = LeweiBugtagsCrashReporter.ValueProvider {
                    validUserId(config.userIdProvider?.value())
                }
            }
        )
    }

    private fun presentReporter(
        activity: Activity,
        config: BugtagsConfig,
        onRecoverableExit: Runnable = Runnable {}
    ) {
        if (!isActivityAvailable(activity)) {
            onRecoverableExit.run()
            return
        }
        // This id is used when the session is already active or restored; the login path uses the
        // account returned by SSO instead.
        val safeUserId = validUserId(config.userIdProvider?.value())
        fun openAfterSession() = postOpenReporter(activity, config, safeUserId, onRecoverableExit)
        fun presentLogin() {
            if (!isActivityAvailable(activity)) {
                onRecoverableExit.run()
                return
            }
            LeweiBugtagsSSOLogin.present(
                activity,
                null,
                config.projectKey,
                object : LeweiBugtagsSSOLogin.Listener {
                    override fun onCompleted(account: String) =
                        postOpenReporter(activity, config, account, onRecoverableExit)

                    override fun onCancelled() = onRecoverableExit.run()
                }
            )
        }

        // An active session opens immediately, while the other paths go through postOpenReporter
        // and wait REPORTER_OPEN_DELAY_MILLIS first.
        if (LeweiBugtagsSSOLogin.hasActiveSession(activity)) {
            openReporter(activity, config, safeUserId, onRecoverableExit)
            return
        }
        Toast.makeText(activity, "正在恢复安全上报会话", Toast.LENGTH_SHORT).show()
        // There are three outcomes: the session is ready, a login is required, or a temporary
        // failure ends the flow through onRecoverableExit.
        LeweiBugtagsSSOLogin.prepareActiveSession(
            activity,
            config.projectKey,
            object : LeweiBugtagsSSOLogin.SessionPreparationListener {
                override fun onReady() = openAfterSession()

                override fun onLoginRequired() = presentLogin()

                override fun onTemporaryFailure(error: Exception) {
                    Log.w(TAG, "Bugtags session preparation failed", error)
                    Toast.makeText(activity, "安全上报会话恢复失败，请稍后重试", Toast.LENGTH_LONG).show()
                    onRecoverableExit.run()
                }
            }
        )
    }

    private fun postOpenReporter(
        activity: Activity,
        config: BugtagsConfig,
        reporter: String,
        onRecoverableExit: Runnable
    ) {
        if (!isActivityAvailable(activity)) {
            onRecoverableExit.run()
            return
        }
        // Posting on the decor view delays the open by 200 ms; activity state is rechecked later
        // in showReporter or in the catalog callback.
        activity.window.decorView.postDelayed({
            openReporter(activity, config, reporter, onRecoverableExit)
        }, REPORTER_OPEN_DELAY_MILLIS)
    }

    private fun openReporter(
        activity: Activity,
        config: BugtagsConfig,
        reporter: String,
        onRecoverableExit: Runnable
    ) {
        // The single fallback project is used below API 24, when the catalog throws, or when it
        // yields null or an empty list.
        val fallbackProjects = listOf(project(config))
        // The catalog result is consumed through whenComplete, so devices below API 24 (N) skip it
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showReporter(
                activity,
                config,
                reporter,
                fallbackProjects,
                onRecoverableExit
            )
            return
        }

        // runCatching only covers failures thrown while starting the request; asynchronous
        // failures arrive as error in whenComplete and still fall through to the fallback list.
        runCatching {
            LeweiBugtagsProjectCatalog.accessibleProjects(activity)
                .whenComplete { projects, error ->
                    activity.runOnUiThread {
                        if (!isActivityAvailable(activity)) {
                            onRecoverableExit.run()
                            return@runOnUiThread
                        }
                        if (error != null) {
                            Log.w(TAG, "Unable to load accessible Bugtags projects", error)
                        }
                        showReporter(
                            activity,
                            config,
                            reporter,
                            projects?.takeIf(List<LeweiBugtagsProject>::isNotEmpty) ?: fallbackProjects,
                            onRecoverableExit
                        )
                    }
                }
        }.onFailure {
            Log.w(TAG, "Bugtags project catalog failed, using fallback project", it)
            showReporter(
                activity,
                config,
                reporter,
                fallbackProjects,
                onRecoverableExit
            )
        }
    }

    private fun isActivityAvailable(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * For example, a projectName of "  " with projectKey "abc" yields LeweiBugtagsProject("abc",
     * "abc").
     */
    private fun project(config: BugtagsConfig): LeweiBugtagsProject {
        val projectName = config.projectName
            ?.takeIf { it.isNotBlank() }
            ?: config.projectKey
        return LeweiBugtagsProject(config.projectKey, projectName)
    }

    /**
     * Accepts only exactly eight ASCII digits after trimming: " 01234567 " gives "01234567", while
     * "1234567" or "0123456a" gives "".
     */
    private fun validUserId(value: String?): String {
        val userId = value?.trim().orEmpty()
        return userId.takeIf {
            it.length == 8 && it.all { character -> character in '0'..'9' }
        }.orEmpty()
    }

    private fun showReporter(
        activity: Activity,
        config: BugtagsConfig,
        reporter: String,
        projects: List<LeweiBugtagsProject>,
        onRecoverableExit: Runnable
    ) {
        if (!isActivityAvailable(activity)) {
            onRecoverableExit.run()
            return
        }
        runCatching {
            val options = LeweiBugtagsReporterOptions().apply {
                defaultProjectKey = config.projectKey
                // The provider is queried again at show time, so this default may differ from the
                // reporter argument, which can be an SSO account.
                defaultUserId = validUserId(config.userIdProvider?.value())
            }
            LeweiBugtagsPresenter.present(
                activity,
                projects,
                reporter,
                options,
                { submission ->
                    val message = when (submission.status) {
                        LeweiSyncStatus.SYNCED -> "缺陷已创建到云雀"
                        LeweiSyncStatus.PARTIAL -> "缺陷已创建，附件未完整同步，请先核对"
                        LeweiSyncStatus.UNCERTAIN -> "创建结果不明，请先按标题核对云雀"
                        LeweiSyncStatus.SYNCING -> "问题已进入同步队列"
                        LeweiSyncStatus.FAILED -> "问题提交失败"
                        null -> "问题提交结果未知"
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                },
                { error ->
                    Log.e(TAG, "Bugtags report failed", error)
                    Toast.makeText(activity, "问题提交失败", Toast.LENGTH_SHORT).show()
                    // Only a failed submission, not a successful one, hands control back to the
                    // caller.
                    onRecoverableExit.run()
                }
            )
        }.onFailure {
            Log.e(TAG, "Bugtags reporter failed to open", it)
            Toast.makeText(activity, "Bugtags 打开失败", Toast.LENGTH_SHORT).show()
            onRecoverableExit.run()
        }
    }

    private companion object {
        const val TAG = "BugtagsManager"
        /**
         * This is the pause before opening the reporter after a login or session restore.
         */
        const val REPORTER_OPEN_DELAY_MILLIS = 200L
    }
}
