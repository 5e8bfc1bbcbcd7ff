package com.weldelio.antargyan.OvanMediaEngineOnline;
