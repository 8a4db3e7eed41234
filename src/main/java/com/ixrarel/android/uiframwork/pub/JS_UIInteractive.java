package com.ixrarel.android.uiframwork.pub;

/**
 * 定与交互
 */
public interface JS_UIInteractive {
	/**
	 * @param id
	 * @return id的翻译
	 */
	public String TransLation(String id);

	/**
	 * 获取UI上列表显示的最大条数
	 * 
	 * @return
	 */
	public int UIListItemMaxCount();

	/**
	 * 是否可以返回到指定页面
	 * 
	 * @param moudle
	 * @return
	 */
	public boolean getCurUI(String moudle);

	/**
	 * 是否有指定容量的本地空间
	 * 
	 * @param fileSize
	 * @return
	 */
	public boolean isHavSD(long fileSize);

}
