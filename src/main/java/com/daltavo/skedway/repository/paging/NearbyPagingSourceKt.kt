package com.daltavo.skedway.repository.paging
