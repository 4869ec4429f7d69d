package com.beldalin.brivaren.data.model
