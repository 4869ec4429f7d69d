#!/usr/bin/env bash
# The start: builds the app, starts the server stand-in (stubs/backend) and runs the app in
# Robolectric (AppHost) from the manifest's launcher; commands come from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp test-compile
mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >/dev/null
java -cp "$(cat target/test-classpath.txt)" stubs/backend/Backend.java stubs/backend/data.json > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false @stubs/backend/app.args \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/test-classpath.txt)" \
  com.beldalin.brivaren.AppHost
