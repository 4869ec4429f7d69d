#!/usr/bin/env bash
# The start: builds the app, starts the server stand-in (stubs/backend) and runs the app in
# Robolectric (AppHost) from the manifest's launcher; commands come from standard input. Where Debian's
# mosquitto is installed it starts the MQTT broker too, and what is published goes to target/mqtt.log.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp test-compile
mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >/dev/null
java -cp "$(cat target/test-classpath.txt)" stubs/backend/Backend.java stubs/backend/data.json > target/backend.log 2>&1 &
pids=$!
trap 'kill $pids 2>/dev/null' EXIT
if command -v mosquitto >/dev/null; then
  : > target/mqtt.log
  mosquitto -c stubs/backend/mosquitto.conf 2>> target/mqtt.log &
  pids="$pids $!"
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/884) 2>/dev/null && break; sleep 0.2; done
  mosquitto_sub -h 127.0.0.1 -p 884 -v -t '#' >> target/mqtt.log &
  pids="$pids $!"
else
  echo "mosquitto is not installed: no MQTT broker (the BWL500 screens' records are not sent)" >&2
fi
for _ in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false @stubs/backend/app.args \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/test-classpath.txt)" \
  com.beldalin.brivaren.AppHost
