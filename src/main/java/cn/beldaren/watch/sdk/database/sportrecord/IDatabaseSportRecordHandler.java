package cn.beldaren.watch.sdk.database.sportrecord;

import java.util.ArrayList;

/**
 * 运动记录数据库操作
 */
public interface IDatabaseSportRecordHandler {

    /**
     * 关闭数据库
     */
    void close();

    /**
     * 创建数据库
     */
    void createDatabase();

    /**
     * 删除
     */
    void delete(SportRecordEntity sportRecordEntity);

    /**
     * 获得所有对象
     */
    ArrayList<SportRecordEntity> getAllSportRecordEntities();

    /**
     * 是否存在此对象
     */
    boolean hasSportRecordEntity(SportRecordEntity sportRecordEntity);

    /**
     * 插入数据
     */
    void insert(SportRecordEntity sportRecordEntity);

    /**
     * 打开数据库
     */
    void open();

    /**
     * 指定时间
     */
    SportRecordEntity query(long time);

    /**
     * 时间段内的数据
     */
    ArrayList<SportRecordEntity> queryArrayBetween(long left, long right);


    /**
     * 更新数据
     */
    void update(SportRecordEntity sportRecordEntity);
}
