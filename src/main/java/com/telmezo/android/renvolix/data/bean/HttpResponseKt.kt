package com.telmezo.android.renvolix.data.bean
