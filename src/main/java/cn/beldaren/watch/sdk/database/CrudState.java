/*
 * Integer codes 0 to 3 naming the insert, delete, update and query operations on the database.
 */
package cn.beldaren.watch.sdk.database;

public class CrudState {
    public final static int CRUD_INSERT = 0;  //插入
    public final static int CRUD_DELETE = 1;  //删除

    public final static int CRUD_UPDATE = 2;  //更新
    public final static int CRUD_QUERY = 3;     //查询
}
