/*
 * Static helpers for an Android app: dialogs, focus and hint styling, network checks, file and
 * stream reading, and integer combinatorics with a rank count. The reflection helpers map
 * annotated model fields to table and column names. cursorToObject and getFieldInfos both filter
 * fields through hasIgnoreAnnotation and isSupportedType and name columns with getColumnName. The
 * tree helpers run in a fixed order: buildNodeTree reads annotated id, parent id and label values
 * into linked TreeNode objects, filterRootNodes keeps the roots, and addNodeRecursive flattens
 * them depth-first. updateNodeLevel sets each node's icon from its children and checked state.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AppUtils {
    AppUtils parentNode;
    AppUtils childNode;
    int index;
    BaseFragment fragment;
    int capacity;
    int flags;
    int depth;
    int level;
    ArrayList items;

    AppUtils() {}

    /**
     * Returns the binomial coefficient C(n,k) in int arithmetic. It swaps so that k holds the
     * larger of k and n-k and m the smaller, then multiplies n down to k+1 while dividing by 1..m.
     * After t steps j equals C(n,t), so each division is exact. Example C(5,2): k=3, m=2; j=5/1=5,
     * then 20/2=10, and the loop stops at n=3. Large inputs can overflow int.
     */
    public static int combinations(int n, int k) {

        int i = 1;
        int j;
        int m;
        if (n - k > k) {
            j = n - k;
            m = k;
            k = j;
        } else {
            m = n - k;
        }
        j = 1;
        while (n > k) {

            j *= n;

            if (i <= m) {

                j /= i;
                i++;
            }
            n--;
        }
        // Divides out any factors of m! that the first loop did not reach.
        while (i <= m) {
            j /= i;
            i++;
        }
        return j;
    }

    /**
     * Counts the sequences of positive parts, with the same length and sum as counts, that come
     * before counts in lexicographic order. For each position i and each smaller value v, it
     * counts the ways to fill the remaining parts with C(total-v-1, length-i-2), then removes
     * those with a remaining part above maxCount. When strict is set, it also removes those that
     * would leave no part equal to 1. Example {2,1}: at i=0, v=1 gives C(1,0)=1, so the result is
     * 1 ({1,2} precedes it).
     */
    public static int countValidSequences(int[] counts, int maxCount, boolean strict) {
        int length = counts.length;
        int total = 0;
        for (int i = 0; i < length; i++) {
            total = counts[i] + total;
        }
        int i = 0;
        int result = 0;
        // Bit i is set while position i is tried at value 1 and cleared afterwards. It stays set
        // only for positions whose part is exactly 1, so mask==0 means no earlier part was 1.
        int mask = 0;
        while (i < length - 1) {
            mask |= 1 << i;
            int value = 1;
            while (value < counts[i]) {
                // Stars and bars: there are C(total-v-1, r-1) ways to split total-v into the r =
                // length-i-1 remaining positive parts.
                int ways = combinations(total - value - 1, length - i - 2);
                if (strict && mask == 0 && total - value - (length - i - 1) >= length - i - 1) {
                    ways -= combinations(total - value - (length - i), length - i - 2);
                }
                // With several remaining parts, each j above maxCount is counted once for every
                // position it could occupy, hence the factor length-1-i.
                if (length - i - 1 > 1) {
                    int excess = 0;
                    for (int j = total - value - (length - i - 2); j > maxCount; j--) {
                        excess += combinations(total - value - j - 1, length - i - 3);
                    }
                    ways -= (length - 1 - i) * excess;
                } else if (total - value > maxCount) {
                    ways--;
                }
                result += ways;
                value++;
                mask &= ~(1 << i);
            }
            i++;
            // When the inner loop ends, value equals counts[i] for any positive part, so total
            // becomes the sum of the parts still to place.
            total -= value;
        }
        return result;
    }

    /**
     * Shows the dialog at once and returns it, so the caller can close it later through
     * dismissDialog. The window alpha of 0.8 makes it partly transparent, and cancelable decides
     * whether back or an outside touch closes it.
     */
    public static Dialog showLoadingDialog(Context c, String msg, boolean cancelable) {
        Dialog mDialog = new Dialog(c, ResourceIds.loading_dialog_style);
        View mLoadView = LayoutInflater.from(c).inflate(ResourceIds.loadingDialog, null);
        TextView mText = (TextView) mLoadView.findViewById(ResourceIds.loadingText);
        mText.setText(msg);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.alpha = 0.8f;
        mDialog.getWindow().setAttributes(lp);
        mDialog.setContentView(mLoadView);
        mDialog.setCancelable(cancelable);
        mDialog.show();
        return mDialog;
    }

    /**
     * Packs each node value as 12 bits, most significant first. The first node contributes only
     * its right value; every later node contributes its left value and its right value when
     * present. The size 2*size-1 counts those values and drops one when the last node has no right
     * child. Example: three nodes with right children give 5 values, or 60 bits. Bits above bit 11
     * of a value are not written.
     */
    public static BitWriter buildCodeBits(Vector codeNodes) {
        int nodeCount = (codeNodes.size() << 1) - 1;
        if (((CodeNode) codeNodes.lastElement()).right == null) {
            --nodeCount;
        }

        BitWriter bitWriter = new BitWriter(nodeCount * 12);
        int i = 0;
        CodeNode codeNode = (CodeNode) codeNodes.elementAt(0);
        int j = codeNode.right.value;

        int k;
        for (k = 11; k >= 0; --k) {
            if ((j & (1 << k)) != 0) {
                bitWriter.setBit(i);
            }

            ++i;
        }

        for (k = 1; k < codeNodes.size(); ++k) {
            codeNode = (CodeNode) codeNodes.elementAt(k);
            j = codeNode.left.value;

            int l;
            for (l = 11; l >= 0; --l) {
                if ((j & (1 << l)) != 0) {
                    bitWriter.setBit(i);
                }

                ++i;
            }

            if (codeNode.right != null) {
                j = codeNode.right.value;

                for (l = 11; l >= 0; --l) {
                    if ((j & (1 << l)) != 0) {
                        bitWriter.setBit(i);
                    }

                    ++i;
                }
            }
        }

        return bitWriter;
    }

    /**
     * Returns ZipCompressor for 1, GzipCompressor for 2 and null for any other type.
     */
    public static Compressor createCodec(int type) {
        Compressor compressor = null;
        if (type == 1)
            compressor = new ZipCompressor();
        else if (type == 2)
            compressor = new GzipCompressor();
        return compressor;
    }

    /**
     * 遍历类的字段,从cursor当前行读取对应列的值填充到新建的对象中
     * @param cursor
     */
    public static Object cursorToObject(Class clazz, Cursor cursor) {

        // Stays null when newInstance fails, so callers must expect a null result.
        Object resultObj = null;  // 用于转为obj
        Field[] fields = clazz.getDeclaredFields(); // 获取所有成员列表
        try {
            resultObj = clazz.newInstance();    // 只是实例化该class,并不是填充该cursor的obj
            /**
             * 循环每一个字段对其赋值,一 根据column 从cursor中获取值
             *                      二 根据field类型调用对应的Set方法给字段赋值
             */
            for (Field field : fields) {
                // Makes private fields writable through field.set.
                field.setAccessible(true);
                // 略过不处理的成员变量
                if (hasIgnoreAnnotation(field) || !isSupportedType(field))
                    continue;

                String fieldName = getColumnName(field);
                try {
                    field.setAccessible(true);
                    if (fieldName == null || "".equals(fieldName))
                        fieldName = field.getName();

                    // A missing column throws IllegalArgumentException, which the catch below
                    // prints, leaving that field at its default.
                    int columnIndex = cursor.getColumnIndexOrThrow(fieldName);

                    Class typeClass = field.getType();
                    // Supported types not matched in this chain, such as java.sql.Date, keep their
                    // default value.
                    if (typeClass.equals(String.class)) {
                        String columnValue = cursor.getString(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Integer.class) || typeClass.equals(int.class)) {
                        int columnValue = cursor.getInt(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Float.class) || typeClass.equals(float.class)) {
                        float columnValue = cursor.getFloat(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Double.class) || typeClass.equals(double.class)) {
                        double columnValue = cursor.getDouble(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Short.class) || typeClass.equals(short.class)) {
                        short columnValue = cursor.getShort(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Long.class) || typeClass.equals(long.class)) {
                        long columnValue = cursor.getLong(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Byte.class) || typeClass.equals(byte.class)) {
                        byte columnValue = (byte) cursor.getInt(columnIndex);
                        field.set(resultObj, columnValue);
                    } else if (typeClass.equals(Boolean.class) || typeClass.equals(boolean.class)) {
                        String columnValue = cursor.getString(columnIndex);
                        // new Boolean(String) yields true only for "true" in any letter case, so a
                        // column holding 1 becomes false.
                        field.set(resultObj, new Boolean(columnValue));
                    } else if (typeClass.equals(Date.class)) {
                        String columnValue = cursor.getString(columnIndex);
                        field.set(resultObj, new Date(columnValue));
                    } else if (typeClass.equals(Character.class) || typeClass.equals(char.class)) {
                        // Uses only the first character left after trimming the column text.
                        String columnValue = cursor.getString(columnIndex).trim();
                        char[] columnValues = columnValue.toCharArray();
                        field.set(resultObj, columnValues[0]);
                    }
                } catch (IllegalArgumentException argExce) {
                    argExce.printStackTrace();
                } catch (IllegalAccessException illExce) {
                    illExce.printStackTrace();
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return resultObj;
    }

    public static String getColumnName(Field field) {
        String columnName = null;
        Column column = field.getAnnotation(Column.class);
        if (column != null && column.name().trim().length() != 0) {
            columnName = column.name(); // Column 优先
        } else {
            PrimaryKey id = field.getAnnotation(PrimaryKey.class);
            if (id != null && id.name().trim().length() != 0)
                columnName = id.name();
            else
                columnName = field.getName();
        }
        return columnName;
    }

    public static Field findIdField(Class clazz) {
        Field idField = null;
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null)
            throw new RuntimeException("this model[" + clazz + "] has no field");

        for (Field field : fields) {
            PrimaryKey id = (PrimaryKey) field.getAnnotation(PrimaryKey.class);
            if (id != null) {
                idField = field;
                break;
            }
        }
        /**
         * 优先级: 主键注解 > _id > id
         */
        if (idField == null) {
            for (Field field : fields) {
                if ("_id".equals(field.getName())) {
                    idField = field;
                    break;
                }
            }
        }
        if (idField == null) {
            for (Field field : fields) {
                if ("id".equals(field.getName())) {
                    idField = field;
                    break;
                }
            }
        }
        return idField;
    }

    /**
     * Keeps the nodes that are roots or whose parent is checked, keeping input order, and
     * refreshes each kept node's icon first.
     */
    public static List filterValidNodes(List treeNodes) {
        List<TreeNode> validNodes = new ArrayList<TreeNode>();
        for (Iterator iterator = treeNodes.iterator(); iterator.hasNext();) {
            TreeNode node = (TreeNode) iterator.next();
            if (node.isRoot() || node.isParentChecked()) {
                updateNodeLevel(node);      // 设置图标
                validNodes.add(node);
            }
        }

        return validNodes;
    }

    /**
     * Builds the tree, then appends each root and its descendants in pre-order. Nodes at depth
     * expandLevel or less are marked checked; with expandLevel 1, only the roots are.
     */
    public static List flattenTree(List treeNodes, int expandLevel) throws IllegalAccessException {
        List<TreeNode> resultTreeNodes = new ArrayList<TreeNode>();

        List rootNodes = filterRootNodes(buildNodeTree(treeNodes));

        for (Iterator rationIterator = rootNodes.iterator(); rationIterator.hasNext();) {
            TreeNode rootNode = (TreeNode) rationIterator.next();
            addNodeRecursive(resultTreeNodes, rootNode, expandLevel, 1);
        }
        return resultTreeNodes;
    }

    /**
     * Accepts null so callers can dismiss unconditionally.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Picking an item only calls listener and does not close the dialog; the negative button with
     * a null listener just closes it.
     */
    public static void showSingleChoiceDialog(
            Context context,
            int titleId,
            String[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener
    ) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setSingleChoiceItems(items, checkedItem, listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The span covers the whole hint, so only the hint text takes this size. Wrapping it in
     * SpannedString keeps the span when the hint is set.
     */
    public static void setHintWithSize(Context ctx, EditText editText, String hint) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int)ctx.getResources().getDimension(com.fenlevel.smarthomehelper.R.dimen.base_edittext_hint_textSize), true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * The view is made focusable before requestFocus, because requestFocus does not take effect on
     * a view that cannot take focus.
     */
    public static void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    // 复制流, 出错时静默结束
    public static void copyStream(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int count = is.read(buffer, 0, 1024);
                if (count == -1) {
                    return;
                }
                os.write(buffer, 0, count);
            }
        } catch (Exception e) {
        }
    }

    public static void logInfo(Class tag, String msg) {
        Log.i(tag.getName(), msg);
    }
    /**
     * Appends the class's simple name, "{" and the identity hash in hex, but no closing brace, so
     * the caller finishes the text. Anonymous classes have an empty simple name, so the part after
     * the last dot is used: "a.b.Foo$1" gives "Foo$1".
     */
    public static void appendObjectInfo(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
        } else{
            String s=obj.getClass().getSimpleName();
            if(s==null || s.length()<=0) {
                String cn = obj.getClass().getName();
                int pos = cn.lastIndexOf('.');
                if (pos > 0) {
                    s = cn.substring(pos + 1);
                }else{
                    s = cn;
                }
            }
            builder.append(s);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
    /**
     * Pre-order depth-first walk: the node is added before its children, and level grows by one
     * per generation, starting from 1 at the roots.
     */
    public static void addNodeRecursive(List list, TreeNode node, int expandLevel, int level) {
        list.add(node);
        if(expandLevel>=level)
            node.setChecked(true);
        if(!node.isLeaf()){
            for(int i=0;i<node.getChildren().size();i++){
                addNodeRecursive(list, (TreeNode)node.getChildren().get(i), expandLevel, level+1);
            }
        }
    }
    /**
     * In-place insertion sort. Shifting stops at the first element that does not compare greater
     * than obj, so equal elements keep their order. Example [3,1,2]: inserting 1 gives [1,3,2],
     * inserting 2 gives [1,2,3].
     */
    public static void insertionSort(Vector vector, ItemComparator comparator) {
        int i = vector.size();
        int j = 1;

        while(j < i) {
            Object obj = vector.elementAt(j);
            int k = j-1;
            while (true) {
                if (k < 0 || comparator.compare(vector.elementAt(k), obj) <= 0) {
                    break;
                }
                vector.setElementAt(vector.elementAt(k), k + 1);
                --k;
}
            vector.setElementAt(obj, k + 1);
            ++j;
        }

    }

    /**
     * Sets the expanded icon for a parent that is checked, the collapsed icon for an unchecked
     * parent, and -1 for a leaf.
     */
    public static void updateNodeLevel(TreeNode node) {
        if (node.getChildren().size() > 0 && node.isChecked()) {
            node.setPosition(ResourceIds.iconExpanded);
        } else if (node.getChildren().size() > 0 && !node.isChecked()) {
            node.setPosition(ResourceIds.iconCollapsed);
        } else {
            node.setPosition(-1);
        }
    }

    /**
     * Returns true if any network reported by getAllNetworkInfo is in the CONNECTED state.
     */
    public static boolean isNetworkConnected(Activity activity) {
        boolean netstate = false;
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager != null){
            NetworkInfo[] info = manager.getAllNetworkInfo();
            // 去判断是否有网络连接
            if (null != info && info.length>0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        netstate = true;
                        break;
                    }
                }
            }
        }
        return netstate;
    }
    /**
     * Returns false for a null context or when no Wi-Fi network info is available.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }
    // 判断是否为空白字符串
    public static boolean isBlank (String str){
        if(str==null || "".equals(str)) {
            return true;
        } else {
            for(int i = 0; i < str.length(); ++i) {
                char c = str.charAt(i);
                if(c!=' ' && c!='\t' && c!='\r' && c!='\n') {
                    return false;
                }
            }
        }
        return true;
    }

    //找出主键的属性名称，默认取id
    public static String getIdColumnName(Class clazz){
        Field field = findIdField(clazz);
        return (field==null) ? "id" : field.getName(); // 获取的是 id 还是 _id 还是有标记pk 的字段
    }

    /**
     * Each line is split on ';'. The first 14 characters of part 0 become the time; part 1 is
     * joined to parts 2 and 3 for name and value, and to part 4 as extra when there are exactly
     * five parts. Example "abcdefghijklmnop;K;N;V" gives time "abcdefghijklmn", name "KN" and
     * value "KV". Lines with fewer than four parts or a shorter first part raise an unchecked
     * exception that is not caught here.
     */
    public static ArrayList readRecords(String path) {

        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        ArrayList list = new ArrayList();
        File file = new File(path);
        try {
            // Reads the file as UTF-8. Checked I/O errors are printed, and the records read so far
            // are returned.
            streamReader = new InputStreamReader(new FileInputStream(file), "utf-8");
            reader = new BufferedReader(streamReader);
            String tmp = null;
            while ((tmp = reader.readLine()) != null) {
                String[] infos = tmp.split(";");
                SortableItem item = new SortableItem();
                item.setTime(infos[0].substring(0, 14).trim());
                item.setName(infos[1].trim() + infos[2].trim());
                item.setValue(infos[1].trim() + infos[3].trim());
                if(infos.length==5) {
                    item.setExtra(infos[1].trim() + infos[4].trim());
                }
                list.add(item);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(reader!=null){
                    reader.close();
                }
                if(streamReader!=null){
                    streamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //建立树的节点关系
    public static List buildNodeTree(List treeNodes)throws IllegalAccessException{
        List<TreeNode> existedNodes = new ArrayList<TreeNode>();
        for(Iterator iterator=treeNodes.iterator();iterator.hasNext();){
            Object objNode=iterator.next();
            //取出节点的Id和Pid

            int treeNodeId=-1,treeNodePid=-1;
            String treeNodeLabel = null;
            Field[] fields=objNode.getClass().getDeclaredFields();
            for(Field field : fields){
                if(field.getAnnotation(FirstMarker.class)!=null){
                    field.setAccessible(true);
                    treeNodeId = field.getInt(objNode);
                }
                if(field.getAnnotation(Column2.class)!=null){
                    field.setAccessible(true);
                    treeNodePid = field.getInt(objNode);
                }
                if(field.getAnnotation(Label.class)!=null){
                    field.setAccessible(true);
                    treeNodeLabel = (String)field.get(objNode);
                }
                // Stops scanning fields once all three values are found; a real value of -1 keeps
                // the scan going to the end.
                if(treeNodeId!=-1 && treeNodePid!=-1 && treeNodeLabel!=null){
                    break;
                }
            }
            existedNodes.add(new TreeNode(treeNodeId, treeNodePid, treeNodeLabel));
        }
        //建立节点的关联
        for(int i=0;i<existedNodes.size();i++) {
            TreeNode sourceNode = (TreeNode) existedNodes.get(i);
            for(int j=i+1;j<existedNodes.size();j++) {
                TreeNode targetNode = (TreeNode) existedNodes.get(j);
                if((targetNode.getLevel()==sourceNode.getId())){
                    sourceNode.getChildren().add(targetNode);
                    targetNode.setParent(sourceNode);
                }else if(targetNode.getId()==sourceNode.getLevel()) {
                    targetNode.getChildren().add(sourceNode);
                    sourceNode.setParent(targetNode);
                }
            }
        }
        //更新树节点的图标标识
        for (TreeNode treeNode : existedNodes) {
            updateNodeLevel(treeNode);
        }

        return existedNodes;
    }

    public static boolean hasIgnoreAnnotation(Field field) {
        boolean hasIgnore = (field.getAnnotation(IgnoreField.class) != null);
        return hasIgnore; // 是否有 ignore注解
    }

    /**
     * Returns the last line that DialogUtils.isNumeric accepts, parsed as an int, or -1 when no
     * such line exists or the file cannot be read.
     */
    public static int readIntFromFile(String path) {
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        File file = new File(path);
        int num = -1;
        try {
            streamReader = new InputStreamReader(new FileInputStream(file), "utf-8");
            reader = new BufferedReader(streamReader);
            String tmp = null;
            while ((tmp = reader.readLine()) != null) {
                if(DialogUtils.isNumeric(tmp)) {
                    num = Integer.parseInt(tmp);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(reader!=null){
                    reader.close();
                }
                if(streamReader!=null){
                    streamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * //获取对象中的成员,返回FieldInfo 的List
     * @param clazz
     * @return
     */
    public static List getFieldInfos(Class clazz) {
        List<FieldInfo> result = new ArrayList<FieldInfo>();
        try {
            Field[] fields = clazz.getDeclaredFields();
            String idFieldName = getIdColumnName(clazz); // 主要是判断 指定主键,id,_id 并返回其字段名称
            for (Field field : fields) {
                // 忽略不支持字段
                if (hasIgnoreAnnotation(field) || !isSupportedType(field) || field.getName().equals(idFieldName))
                    continue;
                FieldInfo fi = new FieldInfo();
                fi.setColumnName(getColumnName(field));
                field.getName();
                fi.setType(field.getType());
                Column column = (Column) field.getAnnotation(Column.class);
                if (column != null && column.type().trim().length() != 0) {
                    column.type();
                }
                result.add(fi);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
        return result;
    }

    //过滤出根节点
    public static List filterRootNodes(List treeNodes){
        List<TreeNode>rootNodes=new ArrayList<TreeNode>();
        for (Iterator iterator=treeNodes.iterator();iterator.hasNext();) {
            TreeNode treeNode=(TreeNode)iterator.next();
            if(treeNode.isRoot()){
                rootNodes.add(treeNode);
            }
        }
        return rootNodes;
    }

    public static boolean isPrimaryKey(Field field) {
        PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
        return (pk != null) ? pk.autoIncrement() : false; // 有主键注解时取其自增标识, 否则返回false
    }

    public static String getTableName(Class clazz) {
        TableName table = (TableName) clazz.getAnnotation(TableName.class);
        if (table != null && !isBlank(table.name())) {
            return table.name(); // 有表名注解且不为空时使用注解值
        } else {
            String tname = clazz.getName(); // 无注解 就用全类名
            return tname.toLowerCase().replace('.', '_');
        }
    }
    /**
     * 判断字段类型是否支持
     * @param field
     * @return
     */
    public static boolean isSupportedType(Field field) {
        Class clazz = field.getType();
        return clazz.equals(String.class) || clazz.equals(Integer.class) || clazz.equals(Byte.class) || clazz.equals(Long.class) || clazz.equals(Double.class) || clazz.equals(Float.class) ||
                clazz.equals(Character.class) || clazz.equals(Short.class) || clazz.equals(Boolean.class) || clazz.equals(Date.class) || clazz.equals(Date.class) || clazz.equals(java.sql.Date.class) || clazz.isPrimitive();
    }
}
