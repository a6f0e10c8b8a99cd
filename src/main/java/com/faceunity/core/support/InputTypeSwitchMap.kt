package com.faceunity.core.support
