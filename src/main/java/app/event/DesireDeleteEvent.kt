package app.event

// 是否删除成功
data class DesireDeleteEvent (val id: String,val deleteSuccess: Boolean)
