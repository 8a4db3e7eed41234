/*
 * Registers each module's component object with the CC component bus in onCreate. Calls made
 * through CC.obtainBuilder with a component name, such as the web page launch in the extensions,
 * rely on that component being registered here. A subclass that calls super.onCreate before its
 * own work can use any component from then on.
 */
package com.galmetra.lib.base

import android.app.Application

import com.billy.cc.core.component.CC
import com.easefun.polyv.cloudclassdemo.BizLiveComponent
import com.galmetra.android.component.BizCourseProvideComponent
import com.galmetra.android.component.BizEndlessProvideComponent
import com.galmetra.android.component.BizExamProvideComponent
import com.galmetra.android.component.BizDiscoverProvideComponent
import com.galmetra.android.component.BizHomeProvideComponent
import com.galmetra.android.component.BizIndexProvideComponent
import com.galmetra.android.component.BizMineProvideComponent
import com.galmetra.android.component.BizTaskProvideComponent
import com.galmetra.android.component.BizWebProvideComponent
import com.galmetra.android.component.ChildProvideComponent
import com.galmetra.biz.community.BizCommunityComponent
import com.galmetra.biz.community.BizCommunityProvideComponent
import com.galmetra.biz.course.BizCourseComponent
import com.galmetra.biz.endless.BizEndlessComponent
import com.galmetra.biz.endless.BizSvideoComponent
import com.galmetra.biz.exam.BizExamComponent
import com.galmetra.biz.face.BizFaceComponent
import com.galmetra.biz.home.BizHomeComponent
import com.galmetra.biz.index.BizIndexComponent
import com.galmetra.biz.login.BizLoginComponent
import com.galmetra.biz.mine.BizMineComponent
import com.galmetra.biz.task.BizTaskComponent
import com.galmetra.biz.web.BizWebComponent
import com.galmetra.discover.BizDiscoverComponent

/**
 * Base of the app's Application: makes every module's component reachable on the component bus
 * before the app's own start-up runs.
 */
open class BaseApplication : Application() {

    /**
     * Application.onCreate runs once in every process of the app, so each process registers its
     * own set of components.
     */
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the Application is fully set up before any component
        // object is created.
        registerComponents()
    }

    /**
     * One line per component of the app; a component left out here cannot be called by name.
     */
    private fun registerComponents() {
        // Each line creates one component object and hands it to CC. A module's component and its
        // Provide component are listed separately, and each is reached under the name it reports,
        // so a new module needs its own lines here.
        CC.registerComponent(BizHomeComponent())
        CC.registerComponent(BizIndexComponent())
        CC.registerComponent(BizDiscoverComponent())
        CC.registerComponent(BizDiscoverProvideComponent())
        CC.registerComponent(BizHomeProvideComponent())
        CC.registerComponent(BizIndexProvideComponent())
        CC.registerComponent(BizTaskComponent())
        CC.registerComponent(BizMineComponent())
        CC.registerComponent(BizWebComponent())
        CC.registerComponent(BizExamComponent())
        CC.registerComponent(BizExamProvideComponent())
        CC.registerComponent(BizMineProvideComponent())
        CC.registerComponent(BizLoginComponent())
        CC.registerComponent(BizFaceComponent())
        CC.registerComponent(BizCourseComponent())
        CC.registerComponent(BizCourseProvideComponent())
        CC.registerComponent(BizEndlessComponent())
        CC.registerComponent(BizEndlessProvideComponent())
        CC.registerComponent(BizWebProvideComponent())
        CC.registerComponent(BizSvideoComponent())
        CC.registerComponent(BizLiveComponent())
        CC.registerComponent(BizCommunityComponent())
        CC.registerComponent(BizCommunityProvideComponent())
        CC.registerComponent(ChildProvideComponent())
        CC.registerComponent(BizTaskProvideComponent())
    }
}
