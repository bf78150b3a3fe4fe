package com.galmeto.firstcampro.utils.exception.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class LogDao {

    private static LogDao sInstance;
    private Dao<LogBean, Long> ormLiteDao;

    public static LogDao getInstance(Context context) throws SQLException {
        // Double-checked creation. The DAO is built with the context from the first call, and
        // contexts passed later are ignored.
        if (sInstance == null) {
            synchronized (LogDao.class) {
                if (sInstance == null) {
                    sInstance = new LogDao(context);
                }
            }
        }

        return sInstance;
    }


    //初始化DAO
    private LogDao(Context context) throws SQLException {
        this.ormLiteDao = DatabaseHelper.getInstance(context).getDao(LogBean.class);
    }

    //---封装ORMLite操作数据库的常用方法---//

    /**
     * 插入数据
     *
     * @param bean 日志信息实体
     * @return 插入结果 true:成功  false:失败
     * @throws SQLException sql异常
     */
    public boolean insert(LogBean bean) throws SQLException {
        // Inserts the bean, or updates the row with the same id if one exists; returns true when
        // any row changed.
        return ormLiteDao.createOrUpdate(bean).getNumLinesChanged() > 0;
    }

    /**
     * 根据id删除数据
     *
     * @param id 数据id
     * @return 删除结果 true:成功  false:失败
     * @throws SQLException sql异常
     */
    public boolean deleteById(Long id) throws SQLException {
        // Returns false when no row has this id.
        return ormLiteDao.deleteById(id) > 0;
    }

    /**
     * 更新数据
     *
     * @param bean 日志信息实体
     * @return 更新结果 true:成功  false:失败
     * @throws SQLException sql异常
     */
    public boolean update(LogBean bean) throws SQLException {
        return ormLiteDao.update(bean) > 0;
    }

    /**
     * 根据id查询数据
     *
     * @param id 数据id
     * @return 符合条件的数据实体
     * @throws SQLException
     */
    public LogBean queryById(Long id) throws SQLException {
        // Returns null when no row has this id.
        return ormLiteDao.queryForId(id);
    }

    /**
     * 查询第一条数据
     *
     * @param fName     参照属性名称
     * @param fValue    参照属性值
     * @param isASC     是否顺序
     * @return 第一条数据
     * @throws SQLException
     */
    public LogBean queryForFirst(String fName, Object fValue, boolean isASC) throws SQLException {
        // Orders and filters on the same column fName. Returns null when nothing matches.
        QueryBuilder<LogBean, Long> builder = ormLiteDao.queryBuilder();
        builder.orderBy(fName, isASC);
        builder.where().eq(fName, fValue);
        PreparedQuery<LogBean> preparedQuery = builder.prepare();
        return ormLiteDao.queryForFirst(preparedQuery);
    }

    /**
     * 查询第一条数据
     *
     * @param fName 参照属性1名称
     * @param fValue 参照属性1值
     * @param sName 参照属性2名称
     * @param isASC 是否顺序
     * @return 第一条数据
     * @throws SQLException
     */
    public LogBean queryForFirst(String fName, Object fValue, String sName, boolean isASC) throws SQLException {
        QueryBuilder<LogBean, Long> builder = ormLiteDao.queryBuilder();
        builder.orderBy(sName, isASC);
        builder.where().eq(fName, fValue);
        PreparedQuery<LogBean> preparedQuery = builder.prepare();
        return ormLiteDao.queryForFirst(preparedQuery);
    }

    /**
     * 查询所有数据
     *
     * @return 所有数据列表
     * @throws SQLException
     */
    public List<LogBean> queryAll() throws SQLException {
        return ormLiteDao.queryForAll();
    }

    /**
     * 数据库事务操作
     *
     * @param callable  需要执行的事务操作代码
     * @param <RETURN>  返回数据类型
     * @return  返回数据
     * @throws SQLException
     */
    public <RETURN> RETURN callInTransaction(Context context, Callable<RETURN> callable) throws SQLException {
        // Commits when the callable returns normally and rolls back if it throws.
        return TransactionManager.callInTransaction(DatabaseHelper.getInstance(context).getConnectionSource(), callable);
    }

}
