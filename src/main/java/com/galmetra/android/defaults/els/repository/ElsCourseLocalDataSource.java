/*
 * Static helpers that read and write course rows and their SCO rows in the local database, and
 * remove everything stored for a course when it is deleted.
 */
package com.galmetra.android.defaults.els.repository;

import com.orhanobut.logger.Logger;
import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfoDao;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.lib.base.dao.AppRemoteDatabase;

import java.util.List;

public class ElsCourseLocalDataSource{

	public static void saveElsCourseInfo(ElsCourseInfo elsCourseInfo) {
		// insertOrReplace overwrites any stored row with the same key instead of failing on a
		// duplicate course.
		DaoUtil.getDao(ElsCourseInfo.class).insertOrReplace(elsCourseInfo);
	}

	public static void deleteElsCourseInfo(String courseId) {
		//删除course相关表
		DaoUtil.getDao(ElsCourseInfo.class).deleteByKey(courseId);
		// After the course row, the calls below remove per-course data from several other stores,
		// all keyed by the same course id: study records, SCO info, SCO study records, the dm
		// course and its SCO sums, and the newer study-record table.
		ElsCourseStudyRecordLocalDataSource.deleteElsCourseStudyRecord(courseId);
		ElsScoStudyRecordLocalDataSource.delElsScoInfoByCourseId(courseId);
		ElsScoStudyRecordLocalDataSource.delElsScoStudyRecordsByCourseId(courseId);
		DmCourseLocalDataSource.deleteDmCourse(courseId);
		DmCourseLocalDataSource.deleteDmScoSumByCourseId(courseId);

		//删除新版本学习记录
		AppRemoteDatabase.Companion.getInstance().getCourseStudyRecordDao()
				.deleteCourseStudyRecordByCourseId(courseId);

		Logger.t("database").d("本地学习记录数据已删除");
	}

	public static ElsCourseInfo getElsCourseInfoById(String courseId) {
		return DaoUtil.getDao(ElsCourseInfo.class).load(courseId);
	}

	public static ElsScoInfo getElsScoInfoById(String scoId) {
		return DaoUtil.getDao(ElsScoInfo.class).load(scoId);
	}

	public static List<ElsScoInfo> getScoListByCourseId(String courseId) {
		// Returns every SCO row whose CourseId column equals the given id.
		return DaoUtil.getDao(ElsScoInfo.class).queryBuilder()
				.where(ElsScoInfoDao.Properties.CourseId.eq(courseId)).list();
	}

	public static void saveScoList(List<ElsScoInfo> scoList) {
		// An empty list is skipped. Otherwise all SCOs are written in one transaction, and rows
		// with existing keys are overwritten.
		if(ListUtil.isNotEmptyList(scoList)) {
			DaoUtil.getDao(ElsScoInfo.class).insertOrReplaceInTx(scoList);
		}
	}
}
