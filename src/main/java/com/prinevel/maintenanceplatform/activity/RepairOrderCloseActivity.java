package com.prinevel.maintenanceplatform.activity;

/**
 * 报修通知 关闭界面
 */
public class RepairOrderCloseActivity extends MaintenancePlatformActivity {
}
