package com.prinevel.maintenanceplatform.activity;

/**报修通知 删除界面
 */
public class RepairOrderDeleteActivity extends MaintenancePlatformActivity {
}
